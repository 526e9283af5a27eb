/*
 * Gson model for a list of tags under the JSON key data, each with a boxed id and a title. Both
 * classes implement Serializable, so Java serialization can write the list together with its
 * elements.
 */
package net.dalrolix.world.truenumber.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, nested class included: it is passed whole in fragment arguments.
 */
public class TagsResponse implements Serializable {

    @SerializedName("data")
    private List<Tag> data;

    public List<Tag> getData() {
        return data;
    }

    public static class Tag implements Serializable {

        /**
         * Boxed, so an absent id stays null instead of 0.
         */
        @SerializedName("id")
        private Integer id;

        @SerializedName("title")
        private String title;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
