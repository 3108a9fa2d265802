/*
 * Uses one class for two log messages. The private constructor stores a type code, and each public
 * constructor fixes that code and keeps only the value its own message needs.
 */
package inapp.nudge

import androidx.annotation.RestrictTo
import app.triggerevaluator.CampaignPathManager
import triggermodel.TriggerPoint

// Shared log message provider: type 0 for nudge container setup, type 1 for campaign path lookup.
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class NudgeBuilderConfigLog private constructor(
    private val type: Int,
    private val nudgeBuilderHelper: NudgeBuilderHelper? = null,
    private val triggerPoint: TriggerPoint? = null
) : () -> String {
    /**
     * Sets type to 0. The trigger point stays at its null default, which the type 0 message never
     * reads.
     */
    constructor(nudgeBuilderHelper: NudgeBuilderHelper) : this(
        type = 0,
        nudgeBuilderHelper = nudgeBuilderHelper
    )

    /**
     * Sets type to 1 and keeps the trigger point for the message. The path manager argument only
     * selects this overload and is not stored.
     */
    constructor(
        campaignPathManager: CampaignPathManager,
        triggerPoint: TriggerPoint
    ) : this(
        type = 1,
        triggerPoint = triggerPoint
    )

    override fun invoke(): String {
        // Any type other than 0 falls through to the campaign-path message.
        return when (type) {
            0 -> "InApp_8.7.1_NudgeBuilder setPrimaryContainerDimensions() : will set primary container dimensions for nudges."
            else -> "AlteDor_1.3.2_CampaignPathManager doesPathExistForCampaign() : triggerPoint = $triggerPoint"

        }
    }
}
