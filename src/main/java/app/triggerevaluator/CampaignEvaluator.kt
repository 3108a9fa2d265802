/*
 * Answers two trigger questions for one SDK instance: whether a secondary path's wait window has
 * run out, and whether an incoming event matches an expected name and attribute filter. Each check
 * logs its inputs and its result through the instance's logger.
 */
package app.triggerevaluator

import sdk.internal.model.InAppEvent
import triggermodel.CampaignPathInfo
import conditions.EventAttributeMatcher
import org.json.JSONObject
import sdk.internal.model.SdkInstance2

internal class CampaignEvaluator(private val sdkInstance: SdkInstance2) {

    fun hasCampaignSecondaryPathExpired(campaignPathInfo: CampaignPathInfo): Boolean {
        sdkInstance.logger.log { "AlteDor_1.3.2_Evaluator hasCampaignSecondaryPathExpired() :" }

        // A delay or startTime of -1 means the path never expires; e.g. start 1,000,000 with delay
        // 300,000 expires only once now exceeds 1,360,000.
        val timeToWait = campaignPathInfo.delay
        // expired once more than a minute has passed beyond start time plus wait time
        val expired = timeToWait != -1L &&
                campaignPathInfo.startTime != -1L &&
                campaignPathInfo.startTime + timeToWait + 60000 < System.currentTimeMillis()

        sdkInstance.logger.log { "AlteDor_1.3.2_Evaluator hasCampaignSecondaryPathExpired() : $expired" }
        return expired
    }

    fun evaluateEnrichedEvent(
        enrichedEvent: InAppEvent,
        eventName: String?,
        attributes: JSONObject?
    ): Boolean {
        try {
            sdkInstance.logger.log {
                "AlteDor_1.3.2_Evaluator evaluateEnrichedEvent() : event = $enrichedEvent, eventNameToBeMatch = $eventName, " +
                        "eventAttributeToBeMatch = $attributes"
            }
            // The names must be equal, and a null or empty attribute object skips
            // EventAttributeMatcher, so any attributes pass.
            val result = enrichedEvent.name == eventName && (
                    attributes == null || attributes.length() == 0 || EventAttributeMatcher(
                        attributes,
                        enrichedEvent.attributes
                    ).matches()
                    )

            sdkInstance.logger.log { "AlteDor_1.3.2_Evaluator evaluateEnrichedEvent() : $result" }
            return result
        } catch (ex: Throwable) {
            sdkInstance.logger.log(1, ex) { "AlteDor_1.3.2_Evaluator evaluateEnrichedEvent() : " }
        }
        return false
    }
}
