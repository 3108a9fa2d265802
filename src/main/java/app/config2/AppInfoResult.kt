/*
 * Holds the app-wide configuration read from the "result" object: flags, release prompt, settings,
 * limits, maintenance window, quick-pay amounts, URLs and user. Every field except countryFlagsUrl
 * is nullable, so callers must handle any section being absent.
 */
package app.config2

import com.google.gson.annotations.SerializedName
import app.auth2.VerifyOtpResult

data class AppInfoResult(
    @SerializedName("featureFlags") val featureFlags: FeatureFlags?,
    @SerializedName("appRelease") val appRelease: AppRelease?,
    @SerializedName("settings") val settings: Settings?,
    @SerializedName("walletLimits") val walletLimits: WalletLimits?,
    @SerializedName("countryFlagsUrl") val countryFlagsUrl: String,
    @SerializedName("maintenanceWindow") val maintenanceWindow: MaintenanceWindow?,
    @SerializedName("quickPayAmounts") val quickPayAmounts: List<Int>?,
    @SerializedName("staticUrls") val staticUrls: StaticUrls?,
    @SerializedName("user") val user: VerifyOtpResult?,
    @SerializedName("checkout") val checkoutUrls: CheckoutUrls?
)
