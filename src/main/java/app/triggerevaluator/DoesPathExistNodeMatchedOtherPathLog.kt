/*
 * Supplies the doesPathExistForCampaign() message that a node matched and any other path is
 * checked next.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoesPathExistNodeMatchedOtherPathLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager doesPathExistForCampaign() : node matched, checking for other path if any"
}
