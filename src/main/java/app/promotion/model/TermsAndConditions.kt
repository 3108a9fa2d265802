/*
 * Terms block for a template; isAvailable defaults to false, and the label and redirection fields
 * default to empty strings when absent.
 */
package app.promotion.model

import com.google.gson.annotations.SerializedName

data class TermsAndConditions(
    @SerializedName("isAvailable")
    val isAvailable: Boolean = false,
    @SerializedName("redirectionUrl")
    val redirectionUrl: String = "",
    @SerializedName("redirectionType")
    val redirectionType: String = "",
    @SerializedName("label")
    val label: String = ""
)
