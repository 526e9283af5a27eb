/*
 * Gson model for nearby users. The JSON object data holds the array near_users, and each element
 * becomes a NearUser. Every class in the chain implements Serializable because Java serialization
 * throws NotSerializableException on the first field whose type does not.
 */
package net.dalrolix.world.truenumber.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, nested classes included: it is passed whole in fragment arguments.
 */
public class NearbyResponse implements Serializable {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        @SerializedName("near_users")
        private List<NearUser> nearUsers;

        public List<NearUser> getNearUsers() {
            return nearUsers;
        }
    }

    /**
     * lat and lng are decimal text and must parse as numbers.
     */
    public static class NearUser implements Serializable {

        /**
         * Boxed Integer, so a missing or null id stays null rather than becoming 0.
         */
        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("mobile")
        private String mobile;

        /**
         * Read from the JSON key country_code. setCc is the only setter, so this is the one value
         * callers can replace after parsing.
         */
        @SerializedName("country_code")
        private String cc;

        /**
         * Kept as text. Double.parseDouble throws NumberFormatException on an empty string and
         * NullPointerException on null, so callers must guard both before parsing.
         */
        @SerializedName("lat")
        private String lat;

        @SerializedName("lng")
        private String lng;

        @SerializedName("avatar")
        private String avatar;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCc() {
            return cc;
        }

        public void setCc(String cc) {
            this.cc = cc;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
