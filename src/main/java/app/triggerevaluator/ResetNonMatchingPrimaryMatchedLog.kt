/*
 * Supplies the resetNonMatchingPrimaryEvent() message logged when a node matches, passing arity
 * through to Lambda.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ResetNonMatchingPrimaryMatchedLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager resetNonMatchingPrimaryEvent() : node matched"
}
