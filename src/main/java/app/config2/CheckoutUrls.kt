/*
 * Success and failure checkout URLs, each empty when the key is absent.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class CheckoutUrls(
    @SerializedName("successUrl") val successUrl: String = "",
    @SerializedName("failureUrl") val failureUrl: String = ""
)
