/*
 * Supplies the doesPathExistForCampaign() message that next nodes are followed because the trigger
 * point is a scheduled job.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoesPathExistScheduledJobLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager doesPathExistForCampaign() : proceeding with next nodes as trigger point is scheduled job"
}
