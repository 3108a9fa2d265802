/*
 * Mutable contact record with all fields nullable, which Gson maps to the JSON keys name,
 * phoneNumber and imageUrl.
 */
package report

import com.google.gson.annotations.SerializedName

data class ContactModel(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,

    @SerializedName("imageUrl")
    var imageUrl: String? = null
)
