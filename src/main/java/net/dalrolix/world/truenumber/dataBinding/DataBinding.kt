/*
 * Defines request bodies for Gson to turn into JSON, and each @SerializedName string sets the JSON
 * key whatever the Kotlin property is called. The classes hold no logic, so changing an annotation
 * string changes the key that is sent, while renaming a property does not.
 */
package net.dalrolix.world.truenumber.dataBinding

import com.google.gson.annotations.SerializedName

/**
 * Only groups the nested classes, which are static and are built as DataBinding.LoginRequest(...)
 * without an outer instance.
 */
class DataBinding {

    /**
     * lat and lng default to null, so callers may leave out the location.
     */
    data class LoginRequest
        (
        @SerializedName("mobile")
        var mobile: String,

        @SerializedName("country_code")
        var cC: String,

        @SerializedName("fcm_token")
        var fcmToken: String,

        @SerializedName("lat")
        var lat: String? = null,

        @SerializedName("lng")
        var lng: String? = null

    )

    data class SearchByNumberRequest
        (
        @SerializedName("mobile")
        var mobile: String,

        @SerializedName("country_code")
        var cC: String,

        @SerializedName("lat")
        var lat: String? = null,

        @SerializedName("lng")
        var lng: String? = null
    )


    data class NumberSearch
        (
        @SerializedName("mobile")
        var mobile: String
    )

    data class QuickSearchByNumberRequest
        (
        @SerializedName("mobile")
        var mobile: String,

        @SerializedName("country_code")
        var cC: String,

        @SerializedName("lat")
        var lat: String? = null,

        @SerializedName("lng")
        var lng: String? = null
    )

    data class SearchForNameRequest(
        @SerializedName("name")
        var name: String,

        @SerializedName("country_code")
        var cC: String
    )

    /**
     * id is an Int, so it is written as a JSON number.
     */
    data class SpamRequest(
        @SerializedName("mobile")
        var mobile: String,

        @SerializedName("id")
        var id: Int,

        @SerializedName("reason")
        var reason: String
    )
    /**
     * numberId is written as a JSON string and tagId as a number.
     */
    data class AddTag(
        @SerializedName("number_id")
        var numberId: String,

        @SerializedName("tag_id")
        var tagId: Int

    )

    data class PaymentRequest(
        @SerializedName("product_id")
        var productId: String,

        @SerializedName("purchase_token")
        var purchase_token: String
    )


}
