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

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TrueUser getUser() {
        return user;
    }

    public void setUser(TrueUser user) {
        this.user = user;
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

        public void setId(Integer id) {
            this.id = id;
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

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public void setTrail(boolean trail) {
            this.trail = trail;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getEmpNum() {
            return empNum;
        }

        public void setEmpNum(String empNum) {
            this.empNum = empNum;
        }

        public String getFacebook() {
            return facebook;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public String getYoutube() {
            return youtube;
        }

        public void setYoutube(String youtube) {
            this.youtube = youtube;
        }

        public String getSnap() {
            return snap;
        }

        public void setSnap(String snap) {
            this.snap = snap;
        }

        public String getTiktok() {
            return tiktok;
        }

        public void setTiktok(String tiktok) {
            this.tiktok = tiktok;
        }

        public String getInstagram() {
            return instagram;
        }

        public void setInstagram(String instagram) {
            this.instagram = instagram;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }
    }
}
