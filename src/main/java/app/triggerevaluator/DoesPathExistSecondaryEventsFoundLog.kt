/*
 * Supplies the doesPathExistForCampaign() message that a path was found for secondary events, the
 * same as DoesPathExistSecondaryFoundLog.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoesPathExistSecondaryEventsFoundLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager doesPathExistForCampaign() : path found for secondary events"
}
