/*
 * Supplies the markMatchingPrimaryNodesForEvent() message logged when a primary node matches the
 * event, built on invoke.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MarkPrimaryNodeMatchedLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager markMatchingPrimaryNodesForEvent() : node matched"
}
