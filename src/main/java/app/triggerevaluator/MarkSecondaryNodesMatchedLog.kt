/*
 * Supplies the markMatchingSecondaryNodesForEvent() message reporting that secondary nodes
 * matched, built when invoked.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MarkSecondaryNodesMatchedLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager markMatchingSecondaryNodesForEvent() : nodes matched"
}
