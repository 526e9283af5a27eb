/*
 * Holds the result of looking up one number: a code, a message and a list of Data entries, each
 * with optional Tag titles. Gson fills it from the network and from cached JSON, and Parcelable
 * lets it pass between screens. Each class writes its fields in writeToParcel and reads them back
 * in its Parcel constructor in the same order. A new field must go into both methods at the same
 * position, or every later field shifts.
 */
package net.dalrolix.world.truenumber.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parcelable and not Serializable: callers pass it to putExtra without a cast. The same JSON names
 * are used when the response is stored in the local cache with Gson and read back.
 */
public class SearchByNumberResponse implements Parcelable {

    @SerializedName("code")
    private Integer code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<Data> data;

    public SearchByNumberResponse() {
    }

    protected SearchByNumberResponse(Parcel in) {
        // readValue pairs with writeValue, which writes a type tag before the value, so a null
        // code survives the trip.
        code = (Integer) in.readValue(Integer.class.getClassLoader());
        message = in.readString();
        // Rebuilds each element through Data.CREATOR. A null list is written as length -1 and
        // comes back as null.
        data = in.createTypedArrayList(Data.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeString(message);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when rebuilding the object from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<SearchByNumberResponse> CREATOR = new Creator<SearchByNumberResponse>() {
        @Override
        public SearchByNumberResponse createFromParcel(Parcel in) {
            return new SearchByNumberResponse(in);
        }

        @Override
        public SearchByNumberResponse[] newArray(int size) {
            return new SearchByNumberResponse[size];
        }
    };

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null if the JSON has no data key. An empty array gives an empty list.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * One result for the number. id is the number's id on the server; lat and lng are decimal
     * text, "0.0" when unknown.
     */
    public static class Data implements Parcelable {

        /**
         * Boxed, so a missing id stays null. It is parcelled with writeValue for the same reason.
         */
        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("country_code")
        private String countryCode;

        @SerializedName("avatar")
        private String avatar;

        /**
         * Each Tag carries only a title. The list is null when the key is absent.
         */
        @SerializedName("tags")
        private List<Tag> tags;

        @SerializedName("lat")
        private String lat;

        @SerializedName("lng")
        private String lng;

        /**
         * Primitive booleans cannot be null and default to false when their keys are missing.
         */
        @SerializedName("recommended")
        private boolean recommended;

        /**
         * Gson matches the JSON key is_premium through the annotation, so the Java field name
         * never appears in the JSON.
         */
        @SerializedName("is_premium")
        private boolean isPremium;

        @SerializedName("email")
        private String email;

        @SerializedName("title")
        private String title;

        @SerializedName("operator")
        private String operator;

        @SerializedName("facebook")
        private String facebook;

        @SerializedName("twitter")
        private String twitter;

        @SerializedName("youtube")
        private String youtube;

        @SerializedName("instagram")
        private String instagram;

        @SerializedName("snap")
        private String snap;

        @SerializedName("tiktok")
        private String tiktok;

        @SerializedName("company")
        private String company;

        @SerializedName("field")
        private String field;

        @SerializedName("emp_num")
        private String empNum;

        public Data() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Swapping the reads of
         * lat and lng would silently swap the two values. Adding a read anywhere shifts every
         * field after it.
         */
        protected Data(Parcel in) {
            id = (Integer) in.readValue(Integer.class.getClassLoader());
            name = in.readString();
            mobile = in.readString();
            countryCode = in.readString();
            avatar = in.readString();
            // A null tags list arrives as length -1 and is read back as null here.
            tags = in.createTypedArrayList(Tag.CREATOR);
            lat = in.readString();
            lng = in.readString();
            // Each boolean comes back from one byte, and any non-zero byte reads as true.
            recommended = in.readByte() != 0;
            isPremium = in.readByte() != 0;
            email = in.readString();
            title = in.readString();
            operator = in.readString();
            facebook = in.readString();
            twitter = in.readString();
            youtube = in.readString();
            instagram = in.readString();
            snap = in.readString();
            tiktok = in.readString();
            company = in.readString();
            field = in.readString();
            empNum = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue, not writeInt, so a null id is allowed.
            dest.writeValue(id);
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(countryCode);
            dest.writeString(avatar);
            // Placed to match createTypedArrayList in the constructor. Each Tag writes only its
            // title.
            dest.writeTypedList(tags);
            dest.writeString(lat);
            dest.writeString(lng);
            // Each flag goes out as one byte, 1 or 0, matching readByte in the constructor.
            dest.writeByte((byte) (recommended ? 1 : 0));
            dest.writeByte((byte) (isPremium ? 1 : 0));
            dest.writeString(email);
            dest.writeString(title);
            dest.writeString(operator);
            dest.writeString(facebook);
            dest.writeString(twitter);
            dest.writeString(youtube);
            dest.writeString(instagram);
            dest.writeString(snap);
            dest.writeString(tiktok);
            dest.writeString(company);
            dest.writeString(field);
            dest.writeString(empNum);
        }

        @Override
        public int describeContents() {
            // The parcel holds no file descriptors, so this returns 0.
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        // Named get..., not is..., because Kotlin callers read it as "recommended".
        public boolean getRecommended() {
            return recommended;
        }

        // Kotlin callers read it as "isPremium".
        public boolean isPremium() {
            return isPremium;
        }

        public String getEmail() {
            return email;
        }

        public String getTitle() {
            return title;
        }

        public String getOperator() {
            return operator;
        }

        public String getFacebook() {
            return facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getYoutube() {
            return youtube;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getSnap() {
            return snap;
        }

        public String getTiktok() {
            return tiktok;
        }

        public String getCompany() {
            return company;
        }

        public String getField() {
            return field;
        }

        public String getEmpNum() {
            return empNum;
        }
    }

    /**
     * One label on a result, parcelled as its title string alone.
     */
    public static class Tag implements Parcelable {

        @SerializedName("title")
        private String title;

        public Tag() {
        }

        /**
         * Reads back the single string that writeToParcel writes, and a null title stays null.
         */
        protected Tag(Parcel in) {
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Tag> CREATOR = new Creator<Tag>() {
            @Override
            public Tag createFromParcel(Parcel in) {
                return new Tag(in);
            }

            @Override
            public Tag[] newArray(int size) {
                return new Tag[size];
            }
        };

        public String getTitle() {
            return title;
        }
    }
}
