/*
 * Body reporting a campaign event; no field has a default, so callers must supply all four.
 */
package app.promotion.model

import com.google.gson.annotations.SerializedName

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
