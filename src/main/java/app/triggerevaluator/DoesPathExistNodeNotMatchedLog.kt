/*
 * Supplies the doesPathExistForCampaign() message that a node did not match and the next primary
 * node follows.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoesPathExistNodeNotMatchedLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager doesPathExistForCampaign() : node not matched, continue with next primary node"
}
