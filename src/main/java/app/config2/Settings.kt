/*
 * Config values for currency, KYC age and anomaly threshold, and bill-payment options.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("currency") val currency: String = "",
    @SerializedName("kycMinimumAge") val kycMinimumAge: Int = 18,
    @SerializedName("isMultipleBillPaymentEnabled") val isMultipleBillPaymentEnabled: Boolean = false,
    @SerializedName("billPaymentDefaultLogo") val billPaymentDefaultLogo: String = "",
    @SerializedName("kycAnomalyMatchLevelThreshold") val kycAnomalyMatchLevelThreshold: Int? = 3
)
