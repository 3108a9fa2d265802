/*
 * Supplies the doesPathExistForCampaign() message that a node matched and next nodes are checked,
 * matching DoesPathExistNodeMatchedNextLog.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoesPathExistNodeMatchedNextNodesLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager doesPathExistForCampaign() : node matched, checking for next nodes"
}
