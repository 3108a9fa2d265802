/*
 * Runs one of two queued jobs, chosen by the index. Index 0 passes a media callback to the
 * client's callback executor. Any other index re-evaluates the trigger evaluator's stored
 * campaigns, with the payload listing campaign ids that are already synced. Each stored campaign
 * whose id is not in that list is collected, logged and then evaluated in turn. Any throwable is
 * logged and not rethrown.
 */
package app.media.client

import app.initialisation.EnvironmentLogMessage
import app.evaluation.CampaignLogTask
import app.triggerevaluator.TriggerEvaluator
import media.ui.MediaCallback
import triggers.EvaluatedCampaign

@Suppress("UNCHECKED_CAST")
internal class FetchTask(
  private val index: Int,
  private val receiver: Any,
  private val payload: Any
) : Runnable {

  // index selects which of the queued jobs this runnable performs
  override fun run() {
    when (index) {
      0 -> {
        val fastClient = receiver as GiphyClient
        val media = payload as MediaCallback
        fastClient.httpConfig.callbackExecutor().execute(FetchCallbackTask(media, 0))
      }
      else -> {
        val evaluator = receiver as TriggerEvaluator
        val sdkInstance = evaluator.sdkInstance
        val syncedCampaignIds = payload as ArrayList<String>
        try {
          val pathCampaigns = evaluator.repository.getCampaigns(evaluator.appId)
          val campaignsToEvaluate = ArrayList<EvaluatedCampaign>()
          for ((campaignId, campaign) in pathCampaigns) {
            // contains scans the list, so filtering costs one comparison per stored campaign for
            // each synced id.
            if (!syncedCampaignIds.contains(campaignId)) {
              campaignsToEvaluate.add(campaign)
            }
          }
          sdkInstance.logger.log(message = CampaignLogTask(evaluator, campaignsToEvaluate, 2))
          for (campaign in campaignsToEvaluate) {
            evaluator.evaluateCampaign(campaign)
          }
        } catch (e: Throwable) {
          sdkInstance.logger.log(1, e, message = EnvironmentLogMessage(evaluator, 1))
        }
      }
    }
  }
}
