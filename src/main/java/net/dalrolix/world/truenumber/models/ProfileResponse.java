/*
 * Gson wrapper that parses the data key as RegisterResponse.TrueUser. Because the profile and
 * sign-in replies share one user class, a field change there affects both.
 */
package net.dalrolix.world.truenumber.models;

import com.google.gson.annotations.SerializedName;

import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse;

/**
 * data is the current user, in the same shape as the user returned by sign-in.
 */
public class ProfileResponse {

    @SerializedName("data")
    private RegisterResponse.TrueUser data;

    public RegisterResponse.TrueUser getData() {
        return data;
    }
}
