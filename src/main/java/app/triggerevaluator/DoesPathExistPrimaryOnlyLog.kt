/*
 * Supplies the doesPathExistForCampaign() message that a path was found using primary events
 * alone, without secondary nodes.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoesPathExistPrimaryOnlyLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager doesPathExistForCampaign() : path found with primary events only"
}
