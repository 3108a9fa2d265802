/*
 * Runs one of two queued jobs, chosen by the index. Index 0 hands a response handler to the
 * client's callback executor. Any other index records an in-app event against a trigger evaluator
 * while holding the evaluator's lock. The evaluator's repository is first asked whether the app
 * has campaigns. If it has, the event becomes an EventPerformed with device and app attributes
 * merged in, and metric and non-metric matches are gathered into one map and reported back. If it
 * has none, the raw event is forwarded. The receiver and payload must have the types the index
 * expects, or the casts throw.
 */
package app.media.client

import adapter.ResponseAdapter
import app.device2.SwitchedLocationLookup
import app.evaluation.EvaluationErrorLog
import app.evaluation.EvaluationSkipLog
import app.triggerevaluator.EvaluatedCampaignMessage
import app.triggerevaluator.EventPerformedMessage
import app.triggerevaluator.OnEventPerformedLog
import app.triggerevaluator.TriggerEvaluator
import app.triggerevaluator.TriggerUtils
import deviceinfo.DeviceAttributes
import sdk.internal.model.InAppEvent
import triggers.EvaluatedCampaign
import triggers.EventPerformed
import util.JsonUtils

internal class DispatchTask(
  private val index: Int,
  private val receiver: Any,
  private val payload: Any
) : Runnable {

  // index selects which of the queued jobs this runnable performs
  override fun run() {
    when (index) {
      0 -> {
        val fastClient = receiver as GiphyClient
        val callback = payload as ResponseAdapter.Handler
        // No request is made here; the handler is only reposted so that it runs through the
        // callback executor.
        fastClient.httpConfig.callbackExecutor().execute(DispatchCallbackTask(callback, 0))
      }
      else -> {
        val evaluator = receiver as TriggerEvaluator
        val event = payload as InAppEvent
        // Holding the evaluator's lock keeps this event handling from overlapping any other code
        // that synchronizes on the same lock.
        synchronized(evaluator.lock) {
          try {
            evaluator.sdkInstance.logger.log(message = OnEventPerformedLog(evaluator, event))
            val hasCampaigns = evaluator.repository.hasCampaigns(evaluator.appId)
            if (hasCampaigns) {
              val eventPerformed = EventPerformed(
                event.name,
                TriggerUtils.buildEventAttributes(
                  JsonUtils.toJsonObject(event.attributes),
                  DeviceAttributes.getDeviceInfo(evaluator.context),
                  DeviceAttributes.getAppInfo(evaluator.context)
                )
              )
              evaluator.sdkInstance.logger.log(message = EventPerformedMessage(evaluator, eventPerformed))
              val campaigns: MutableMap<String, EvaluatedCampaign> = mutableMapOf()

              campaigns.putAll(evaluator.fetchMetricEventCampaigns(event, eventPerformed))

              // Non-metric results are put after metric ones, so a campaign id found by both keeps
              // the non-metric value.
              campaigns.putAll(evaluator.fetchNonMetricEventCampaigns(eventPerformed))

              if (campaigns.isNotEmpty()) {
                evaluator.sdkInstance.logger.log(message = EvaluatedCampaignMessage(evaluator, campaigns))
                evaluator.repository.onCampaignsEvaluated(evaluator.appId, campaigns)
              }
            } else {
              evaluator.sdkInstance.logger.log(message = EvaluationSkipLog(evaluator, 1))
              evaluator.repository.forwardEvent(evaluator.appId, event)
            }
            evaluator.sdkInstance.logger.log(message = SwitchedLocationLookup(1, evaluator, event))
          } catch (e: Throwable) {
            evaluator.sdkInstance.logger.log(1, e, message = EvaluationErrorLog(evaluator, 1))
          }
        }
      }
    }
  }
}
