/*
 * Gson model for one page of notifications. data holds the list together with the URL of the next
 * page. A null nextPageUrl is the only sign here that no further page exists.
 */
package net.dalrolix.world.truenumber.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * One page. nextPageUrl is null on the last page.
     */
    public static class Data {

        @SerializedName("notifications")
        private List<Notification> notifications;

        @SerializedName("next_page_url")
        private String nextPageUrl;

        public List<Notification> getNotifications() {
            return notifications;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }
    }

    /**
     * type 1 is a profile visit. A non-empty url is opened in the browser.
     */
    public static class Notification {

        /**
         * The id arrives as a string, not a number, so compare it with equals.
         */
        @SerializedName("id")
        private String id;

        @SerializedName("title")
        private String title;

        @SerializedName("message")
        private String message;

        @SerializedName("date")
        private String date;

        /**
         * Null when the key is absent, so check for null before testing whether it is empty.
         */
        @SerializedName("url")
        private String url;

        /**
         * A primitive int, so a missing type parses as 0, which is not the visit type 1.
         */
        @SerializedName("type")
        private int type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getDate() {
            return date;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }
}
