/*
 * Two settings flags read from JSON, both false by default; the permanent_contacts key fills
 * permanentContacts.
 */
package profile3

import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    @SerializedName("permanent_contacts")
    var permanentContacts: Boolean = false,
    @SerializedName("isWalletConsentProvided")
    val isWalletConsentProvided: Boolean = false
)
