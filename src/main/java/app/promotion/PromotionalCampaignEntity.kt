/*
 * Holds one promotional campaign, with every field, times included, kept as a String.
 */
package app.promotion

data class PromotionalCampaignEntity(
    val campaignId: String,
    val campaignName: String,
    val startTime: String,
    val endTime: String,
    val rules: String,
    val templates: String,
    val metrics: String,
    val cta: String
)
