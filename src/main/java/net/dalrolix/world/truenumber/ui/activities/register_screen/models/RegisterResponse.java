package net.dalrolix.world.truenumber.ui.activities.register_screen.models;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    @SerializedName("code")
    private Integer code;

    @SerializedName("message")
    private String message;

    @SerializedName("user")
    private TrueUser user;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TrueUser getUser() {
        return user;
    }

    /**
     * The signed-in account. It is also stored whole as "current_user" in the preferences, with
     * these JSON names. The boolean getters are named get..., so Kotlin reads them as "premium"
     * and "trail".
     */
    public static class TrueUser {

        @SerializedName("id")
        private Integer id;

        @SerializedName("token")
        private String token;

        @SerializedName("name")
        private String name;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("email")
        private String email;

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("title")
        private String title;

        @SerializedName("premium")
        private boolean premium;

        @SerializedName("subscription_id")
        private String subscriptionId;

        @SerializedName("sub_start")
        private String subStart;

        @SerializedName("sub_end")
        private String subEnd;

        @SerializedName("trail")
        private boolean trail;

        @SerializedName("address")
        private String address;

        @SerializedName("field")
        private String field;

        @SerializedName("company")
        private String company;

        @SerializedName("emp_num")
        private String empNum;

        @SerializedName("facebook")
        private String facebook;

        @SerializedName("twitter")
        private String twitter;

        @SerializedName("youtube")
        private String youtube;

        @SerializedName("snap")
        private String snap;

        @SerializedName("tiktok")
        private String tiktok;

        @SerializedName("instagram")
        private String instagram;

        @SerializedName("website")
        private String website;

        public Integer getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        public boolean getPremium() {
            return premium;
        }

        public void setPremium(boolean premium) {
            this.premium = premium;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public String getSubStart() {
            return subStart;
        }

        public void setSubStart(String subStart) {
            this.subStart = subStart;
        }

        public String getSubEnd() {
            return subEnd;
        }

        public void setSubEnd(String subEnd) {
            this.subEnd = subEnd;
        }

        public boolean getTrail() {
            return trail;
        }

        public String getAddress() {
            return address;
        }

        public String getField() {
            return field;
        }

        public String getCompany() {
            return company;
        }

        public String getEmpNum() {
            return empNum;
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

        public String getSnap() {
            return snap;
        }

        public String getTiktok() {
            return tiktok;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getWebsite() {
            return website;
        }
    }
}
