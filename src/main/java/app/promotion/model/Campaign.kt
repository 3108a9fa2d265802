/*
 * One campaign in a pop-up result, grouping display rules, CTA, templates and metrics; absent JSON
 * keys yield empty strings or default nested objects.
 */
package app.promotion.model

import com.google.gson.annotations.SerializedName

data class Campaign(
    @SerializedName("campaign_id")
    val campaignId: String = "",
    @SerializedName("campaign_name")
    val campaignName: String = "",
    @SerializedName("rules")
    val rules: Rules = Rules(),
    @SerializedName("start_time")
    val startTime: String = "",
    @SerializedName("end_time")
    val endTime: String = "",
    @SerializedName("cta")
    val cta: CTA = CTA(),
    @SerializedName("templates")
    val templates: List<Template> = listOf(),
    @SerializedName("metrics")
    val metrics: Metrics = Metrics()
)
