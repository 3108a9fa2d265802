package app.payments.dto

import In.b_2

/**
 * Every text field may be null; flags default to false and limits default to zero when absent.
 */
data class BanksModel(
    @b_2("identifier") val identifier: String? = null,
    @b_2("name") val name: String? = null,
    @b_2("arabicName") val arabicName: String? = null,
    @b_2("logo") val logo: String? = null,
    @b_2("logoAlt") val logoAlt: String? = null,
    @b_2("mainColor") val mainColor: String? = null,
    @b_2("backgroundColor") val backgroundColor: String? = null,
    @b_2("theme") val theme: String? = null,
    @b_2("countryCode") val countryCode: String? = null,
    @b_2("active") val active: Boolean = false,
    @b_2("mock") val mock: Boolean = false,
    @b_2("bankType") val bankType: String? = null,
    @b_2("supportedAccountTypes") val supportedAccountTypes: List<String?>? = null,
    @b_2("minTransferLimits") val minTransferLimits: Int = 0,
    @b_2("maxTransferLimits") val maxTransferLimits: Int = 0,
    @b_2("accountType") val accountType: String? = null
)
