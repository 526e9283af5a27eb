package net.dalrolix.world.truenumber.ui;

import com.google.gson.annotations.SerializedName;

public class GeneralResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
