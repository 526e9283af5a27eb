/*
 * Holds a name search result, parsed by Gson and made Parcelable so it can travel in an Intent or
 * Bundle. The outer object carries code, message and a list of Datum. writeToParcel and the Parcel
 * constructor must write and read the fields in exactly the same order. Android uses each CREATOR
 * field to rebuild its type.
 */
package net.dalrolix.world.truenumber.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchByNameResponse implements Parcelable {

    @SerializedName("code")
    private Integer code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<Datum> data;

    /**
     * Gson uses this no-argument constructor to create the object before it sets the fields.
     */
    public SearchByNameResponse() {
    }

    protected SearchByNameResponse(Parcel in) {
        // readValue with the Integer class loader lets a null code come back as null, which
        // readInt could not do.
        code = (Integer) in.readValue(Integer.class.getClassLoader());
        message = in.readString();
        // If writeTypedList was given a null list, this returns null, not an empty list.
        data = in.createTypedArrayList(Datum.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeString(message);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by name when it unparcels the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<SearchByNameResponse> CREATOR = new Creator<SearchByNameResponse>() {
        @Override
        public SearchByNameResponse createFromParcel(Parcel in) {
            return new SearchByNameResponse(in);
        }

        @Override
        public SearchByNameResponse[] newArray(int size) {
            return new SearchByNameResponse[size];
        }
    };

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One matching entry. Its three strings are parcelled in the order name, mobile, countryCode,
     * and both directions must keep that order.
     */
    public static class Datum implements Parcelable {

        @SerializedName("name")
        private String name;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("country_code")
        private String countryCode;

        public Datum() {
        }

        protected Datum(Parcel in) {
            name = in.readString();
            mobile = in.readString();
            countryCode = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(countryCode);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Datum> CREATOR = new Creator<Datum>() {
            @Override
            public Datum createFromParcel(Parcel in) {
                return new Datum(in);
            }

            @Override
            public Datum[] newArray(int size) {
                return new Datum[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
