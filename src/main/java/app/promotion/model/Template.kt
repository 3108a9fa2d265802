/*
 * One template within a campaign: title and description with nested banner and terms blocks, each
 * defaulting to an empty instance when absent.
 */
package app.promotion.model

import com.google.gson.annotations.SerializedName

data class Template(
    @SerializedName("template_id")
    val templateId: String = "",
    @SerializedName("template_name")
    val templateName: String = "",
    @SerializedName("banner")
    val banner: Banner = Banner(),
    @SerializedName("description")
    val description: String = "",
    @SerializedName("terms_and_conditions")
    val termsAndConditions: TermsAndConditions = TermsAndConditions(),
    @SerializedName("title")
    val title: String = ""
)
