/*
 * Builds, on invoke, a log line pairing the campaign's ID with the reason string given for its
 * stat update.
 */
package inapp

import payload.InAppCampaign

internal class StatUpdateLogLambda(private val p: DeliveryLogger, private val q: InAppCampaign, private val r: String) : Function0<Any> {
    override fun invoke(): Any = "InApp_8.7.1_DeliveryLogger updateStatForCampaign() : Campaign-id: ${q.campaignId}, reason: $r"
}
