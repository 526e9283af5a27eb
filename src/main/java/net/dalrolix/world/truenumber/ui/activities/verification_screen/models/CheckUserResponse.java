/*
 * Gson model of the server's reply to a user check, holding a numeric code, a message and the user
 * account. Gson fills the fields by reflection from the JSON keys. Absent keys leave them null, so
 * getCode can return null and callers comparing it with an int must allow for that.
 */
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

    public String getMessage() {
        return message;
    }

    public RegisterResponse.TrueUser getUser() {
        return user;
    }
}
