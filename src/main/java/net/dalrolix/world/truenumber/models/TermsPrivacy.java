/*
 * Gson target for the terms and privacy content. data is a list of sections, each with a title and
 * its details text, read only through getters.
 */
package net.dalrolix.world.truenumber.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TermsPrivacy {

    @SerializedName("data")
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("title")
        private String title;

        @SerializedName("details")
        private String details;

        public String getTitle() {
            return title;
        }

        public String getDetails() {
            return details;
        }
    }
}
