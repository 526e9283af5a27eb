package net.dalrolix.world.truenumber.ui.activities.verification_screen.models;

import com.google.gson.annotations.SerializedName;

import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse;

/**
 * code 200: signed in, user holds the account and its token. 403: new number. 405: registration
 * not completed.
 */
public class CheckUserResponse {

    @SerializedName("code")
    private Integer code;

    @SerializedName("message")
    private String message;

    @SerializedName("user")
    private RegisterResponse.TrueUser user;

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

    public RegisterResponse.TrueUser getUser() {
        return user;
    }

    public void setUser(RegisterResponse.TrueUser user) {
        this.user = user;
    }
}
