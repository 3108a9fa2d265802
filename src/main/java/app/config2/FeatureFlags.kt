/*
 * Groups the per-feature switches from the config, one FlagValue per feature, each keyed by its
 * JSON name. They cover payments, transfers, account changes and registration.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class FeatureFlags(
    @SerializedName("scanAndPay") val scanAndPay: FlagValue = FlagValue(),
    @SerializedName("fundInAFT") val fundInAFT: FlagValue = FlagValue(),
    @SerializedName("fundOutAFT") val fundOutAFT: FlagValue = FlagValue(),
    @SerializedName("fundInBank") val fundInBank: FlagValue = FlagValue(),
    @SerializedName("p2pTransfer") val p2pTransfer: FlagValue = FlagValue(),
    @SerializedName("fundOutBank") val fundOutBank: FlagValue = FlagValue(),
    @SerializedName("imt") val imt: FlagValue = FlagValue(),
    @SerializedName("otpRegistration") val otpRegistration: FlagValue = FlagValue(),
    @SerializedName("changeMobileNumber") val changeMobileNumber: FlagValue = FlagValue(),
    @SerializedName("deleteAccount") val deleteAccount: FlagValue = FlagValue(),
    @SerializedName("cytaTra") val cytaTra: FlagValue = FlagValue(),
    @SerializedName("billPayment") val billPayment: FlagValue = FlagValue()
)
