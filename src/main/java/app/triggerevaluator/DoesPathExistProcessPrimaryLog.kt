/*
 * Supplies the doesPathExistForCampaign() message logged when a primary node is being processed,
 * built on invoke.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoesPathExistProcessPrimaryLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager doesPathExistForCampaign() : processing primary node"
}
