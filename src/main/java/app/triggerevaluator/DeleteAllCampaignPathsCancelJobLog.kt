/*
 * Supplies the fixed deleteAllCampaignPaths() message about deleting campaigns and cancelling the
 * scheduled job, built when invoked.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DeleteAllCampaignPathsCancelJobLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignHandler deleteAllCampaignPaths() : deleting campaigns & cancelling th scheduled job"
}
