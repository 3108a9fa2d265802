/*
 * Supplies the evaluateCampaign() message reporting a successful campaign evaluation, built each
 * time invoke runs.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class EvaluateCampaignSuccessLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_Evaluator evaluateCampaign(): campaign evaluated with success"
}
