/*
 * Supplies a fixed deleteAllCampaignPaths() message prefix with no detail, identical to
 * DeleteAllCampaignPathsStartLog's text.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DeleteAllCampaignPathsEmptyLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignHandler deleteAllCampaignPaths() : "
}
