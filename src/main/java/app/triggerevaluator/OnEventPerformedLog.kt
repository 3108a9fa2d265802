/*
 * Builds the onEventPerformed() message from the held event's string form when invoked; invoke
 * narrows the return type to String.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import sdk.internal.model.InAppEvent

internal class OnEventPerformedLog(val handler: CampaignHandler, private val event: InAppEvent) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): String = "AlteDor_1.3.2_CampaignHandler onEventPerformed() : event = $event"
}
