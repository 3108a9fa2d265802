package app.altedor

import campaignmodel.CampaignEvent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * The event is rendered through its toString when the message is built.
 */
class MarkSecondaryEventLog(owner: CampaignPathManager, private val event: CampaignEvent) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager markMatchingSecondaryNodesForEvent() : event = $event"
}
