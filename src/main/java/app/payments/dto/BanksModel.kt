/*
 * Describes one bank as read from JSON: its identifier, display names, logos, colours and theme,
 * country code, active and mock flags, bank type, account types and transfer limits.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is optional: strings and the account type list default to null, both flags to false,
 * and both transfer limits to 0.
 */
data class BanksModel(
    @SerializedName("identifier") val identifier: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("arabicName") val arabicName: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("logoAlt") val logoAlt: String? = null,
    @SerializedName("mainColor") val mainColor: String? = null,
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @SerializedName("theme") val theme: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("mock") val mock: Boolean = false,
    @SerializedName("bankType") val bankType: String? = null,
    @SerializedName("supportedAccountTypes") val supportedAccountTypes: List<String?>? = null,
    @SerializedName("minTransferLimits") val minTransferLimits: Int = 0,
    @SerializedName("maxTransferLimits") val maxTransferLimits: Int = 0,
    @SerializedName("accountType") val accountType: String? = null
)
