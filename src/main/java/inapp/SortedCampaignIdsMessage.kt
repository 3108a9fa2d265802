/*
 * Builds a log line listing the campaign ids passed to the sorted trigger-campaign lookup.
 */
package inapp

class SortedCampaignIdsMessage(
    val handler: TriggeredInAppHandler,
    val campaignIds: Set<String>
) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIdsInSortedOrder() : $campaignIds"
    }
}
