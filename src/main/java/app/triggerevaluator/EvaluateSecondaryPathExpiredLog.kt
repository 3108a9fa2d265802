/*
 * Supplies the evaluateCampaign() message reporting that the secondary path has expired, built
 * when invoked.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class EvaluateSecondaryPathExpiredLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_Evaluator evaluateCampaign(): secondary path expired"
}
