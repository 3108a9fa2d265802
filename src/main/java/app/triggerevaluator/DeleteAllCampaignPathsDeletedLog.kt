/*
 * Supplies the fixed deleteAllCampaignPaths() message reporting that campaigns were deleted,
 * passing arity to Lambda unchanged.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DeleteAllCampaignPathsDeletedLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignHandler deleteAllCampaignPaths() : campaigns deleted"
}
