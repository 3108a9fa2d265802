/*
 * Builds, when invoked, a log line showing the in-app event now being processed, rendered through
 * the event's toString.
 */
package app.triggerevaluator

import sdk.internal.model.InAppEvent

internal class EventPerformedMessage(
    private val handler: CampaignHandler,
    private val event: InAppEvent
): Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler onEventPerformed() : " +
                "processing event $event"
    }
}
