/*
 * Supplies the doesContainHasNotEvent() message for when the search finds no hasNot event among
 * the nodes.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoesContainHasNotEventNotFoundLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager doesContainHasNotEvent() : no hasNot event found"
}
