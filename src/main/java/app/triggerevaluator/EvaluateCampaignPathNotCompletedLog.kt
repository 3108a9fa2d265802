/*
 * Supplies the evaluateCampaign() message reporting that the campaign path is not yet completed,
 * built on invoke.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class EvaluateCampaignPathNotCompletedLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_Evaluator evaluateCampaign(): campaign path not completed"
}
