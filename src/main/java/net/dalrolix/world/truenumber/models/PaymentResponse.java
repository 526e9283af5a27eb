/*
 * Gson target for a payment reply carrying a numeric code and a message. code is a boxed Integer
 * and stays null when the key is absent.
 */
package net.dalrolix.world.truenumber.models;

import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    @SerializedName("code")
    private Integer code;

    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
