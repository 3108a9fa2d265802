/*
 * Supplies the doesContainHasNotEvent() message for when a hasNot event type is seen and true is
 * returned.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoesContainHasNotEventHasNotLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager doesContainHasNotEvent() : event type hasNot, returning true"
}
