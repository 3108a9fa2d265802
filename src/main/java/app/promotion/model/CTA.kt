/*
 * Call-to-action with a label plus a redirection URL and type, each defaulting to empty.
 */
package app.promotion.model

import com.google.gson.annotations.SerializedName

data class CTA(
    @SerializedName("label")
    val label: String = "",
    @SerializedName("redirectionUrl")
    val redirectionUrl: String = "",
    @SerializedName("redirectionType")
    val redirectionType: String = ""
)
