package app.promotion.model

import In.SerializedName

/**
 * Every field is required here; there are no defaults.
 */
data class CampaignEventRequest(
    @SerializedName("campaign_id")
    val campaignId: String,
    @SerializedName("template_id")
    val templateId: String,
    @SerializedName("level")
    val level: String,
    @SerializedName("event")
    val event: String
)
