/*
 * Supplies the bare deleteAllCampaignPaths() message prefix as a lazily built log text, same as
 * the empty variant.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DeleteAllCampaignPathsStartLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignHandler deleteAllCampaignPaths() : "
}
