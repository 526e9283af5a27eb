/*
 * Gson request body that sends a list of name and mobile pairs under the JSON key contacts. Both
 * values are non-null Kotlin strings.
 */
package net.dalrolix.world.truenumber.models

import com.google.gson.annotations.SerializedName

data class ContactsRequest(
    @SerializedName("contacts")
    var contacts: List<Contact>
) {

    data class Contact(
        @SerializedName("name")
        var name: String,

        @SerializedName("mobile")
        var mobile: String
    )
}
