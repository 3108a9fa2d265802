/*
 * Records that a campaign was shown. run loads its stored entity and saves the current time as the
 * last in-app shown time. It then raises the campaign's show count, storing the same time, and
 * refreshes the repository cache. A missing entity ends the run without logging.
 */
package inapp

import android.content.Context
import campaignentity.CampaignState
import inapp.repository.CampaignMapper
import requests.CampaignUpdateRequest
import sdk.internal.model.SdkInstance2
import testinapp.TestInAppShowContext
import utils.TimeUtils

internal class UpdateLastShownTimeTask(
    private val context: Context,
    private val sdkInstance: SdkInstance2,
    private val updateType: CampaignUpdateRequest,
    private val campaignId: String
) : Runnable {
    override fun run() {
        val showContext = TestInAppShowContext(context, sdkInstance, updateType, campaignId)

        try {
            sdkInstance.logger.log(block = TestInAppUpdateStartLog(showContext))
            // One timestamp feeds both the preference and the campaign state, so the two match.
            val currentMillis = TimeUtils.currentMillis()
            val repository = Evaluator.getRepository(context, sdkInstance)
            val entity = repository.getCampaignEntity(campaignId) ?: return

            val campaign = CampaignMapper.map(entity)
            val displayRuleId = campaign.displayRule.id
            val currentState = campaign.campaignState

            repository.context.storage.preferences.put("MOE_LAST_IN_APP_SHOWN_TIME", currentMillis)

            // Count this showing and remember when it happened
            val updatedCampaignCount = repository.updateCampaignState(
                CampaignState(currentState.showCount + 1L, currentMillis, currentState.isClicked),
                displayRuleId
            )
            // The cache is refreshed after the state update; for example, a stored show count of 2
            // is written as 3, with the click flag unchanged.
            repository.updateCache()
            sdkInstance.logger.log(block = TestInAppUpdatedLog(showContext, updatedCampaignCount))
        } catch (e: Exception) {
            // Only Exception is caught, so Errors thrown above are not logged here.
            sdkInstance.logger.log(1, e, block = TestInAppUpdateFailLog())
        }
    }
}
