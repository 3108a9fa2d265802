/*
 * Describes one country as sent in JSON: code, name, calling code, receive currency and two-letter
 * code. phoneCode reads the key countryCallingCode.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class CountryModel(
    @SerializedName("countryCode") val countryCode: String? = "",
    @SerializedName("countryName") val countryName: String? = "",
    @SerializedName("countryCallingCode") var phoneCode: String? = "",
    @SerializedName("receiveCurrency") val receiveCurrency: String? = "",
    @SerializedName("countryCodeAlpha2") var countryCodeAlpha2: String? = ""
)
