/*
 * Supplies the doesContainHasNotEvent() message for when there are no nodes to check and false is
 * returned.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoesContainHasNotEventNoNodesLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager doesContainHasNotEvent() : no nodes available, returning false"
}
