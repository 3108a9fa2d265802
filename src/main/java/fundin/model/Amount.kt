/*
 * Currency code paired with an amount value held as text.
 */
package fundin.model

import com.google.gson.annotations.SerializedName

data class Amount(
    @SerializedName("currencyCode")
    val currencyCode: String,

    @SerializedName("value")
    val value: String
)
