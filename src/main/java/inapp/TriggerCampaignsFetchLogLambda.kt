/*
 * Builds, on invoke, a log line reporting the given string as fetched from storage for the
 * trigger-campaign lookup.
 */
package inapp

internal class TriggerCampaignsFetchLogLambda(private val p: TriggeredInAppHandler, private val q: String) : Function0<Any> {
    override fun invoke(): Any = "InApp_8.7.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : $q fetched from storage"
}
