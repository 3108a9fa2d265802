/*
 * Builds, when invoked, a log line listing the successfully evaluated campaigns by printing the
 * whole map of keys to in-app events, which a LinkedHashMap renders in insertion order.
 */
package app.triggerevaluator

import java.util.LinkedHashMap
import sdk.internal.model.InAppEvent

internal class EvaluatedCampaignMessage(
    private val handler: CampaignHandler,
    private val campaigns: LinkedHashMap<String, InAppEvent>
) : Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler onEventPerformed() : " +
                "successfully evaluated campaign - $campaigns"
    }
}
