/*
 * Gson model for one page of profile visitors. data holds the visitors list and the next page URL.
 * countryCode is the only field with a setter, so it is the one value callers can change after
 * parsing.
 */
package net.dalrolix.world.truenumber.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WhoVisitedResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * One page. nextPageUrl is null on the last page.
     */
    public static class Data {

        @SerializedName("visitors")
        private List<Visitor> visitors;

        /**
         * A non-null value is the address of the following page.
         */
        @SerializedName("next_page_url")
        private String nextPageUrl;

        public List<Visitor> getVisitors() {
            return visitors;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }
    }

    /**
     * lat and lng are decimal text, "0.0" or "" when unknown.
     */
    public static class Visitor {

        @SerializedName("name")
        private String name;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("country_code")
        private String countryCode;

        /**
         * Both "0.0" and "" mean unknown, so test for the empty string before parsing.
         * Double.parseDouble("") throws NumberFormatException.
         */
        @SerializedName("lat")
        private String lat;

        @SerializedName("lng")
        private String lng;

        /**
         * Kept as the server's text, and nothing here parses it.
         */
        @SerializedName("date")
        private String date;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getDate() {
            return date;
        }
    }
}
