/*
 * Supplies the markMatchingSecondaryNodesForEvent() message about calling for next nodes, the same
 * text as MarkSecondaryNextNodesLog.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MarkSecondaryNextNodesCallLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager markMatchingSecondaryNodesForEvent() : calling for next nodes"
}
