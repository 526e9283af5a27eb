/*
 * Gson model for the server's titles list, where each entry pairs a numeric id with its display
 * text. Gson fills the private fields, and callers read them through the getters.
 */
package net.dalrolix.world.truenumber.ui.activities.register_screen.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TitleResponse {

    /**
     * Stays null when the JSON has no titles key, because Gson leaves absent fields unset.
     */
    @SerializedName("titles")
    private List<Titles> titles;

    public List<Titles> getTitles() {
        return titles;
    }

    /**
     * id is what goes back to the server as title_id; title is the text shown and stored on the
     * user.
     */
    public static class Titles {

        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
