/*
 * Names the card payment provider, empty when the key is missing.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class CardProviderConfigs(
    @SerializedName("cardPaymentProvider") val cardPaymentProvider: String = ""
)
