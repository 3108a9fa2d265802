/*
 * Builds the markMatchingSecondaryNodesForEvent() message from the held event's string form,
 * formatted only when invoke is called, not at construction.
 */
package app.triggerevaluator

import sdk.internal.model.InAppEvent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class MarkSecondaryEventLog(owner: CampaignPathManager, private val event: InAppEvent) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager markMatchingSecondaryNodesForEvent() : event = $event"
}
