/*
 * Fetches and shows a test campaign by its draft id. run checks that test in-app is enabled and
 * that the id is not blank, builds a draft for that id, and fetches the payload with device info.
 * It then shows either a message or the campaign. Failures are logged at level 1.
 */
package inapp

import android.content.Context
import inapp.repository.InAppDraftBuilder
import sdk.internal.model.OptionalState
import sdk.internal.model.SdkInstance2
import sdk.internal.model.ValueState
import testinapp.TestInAppDisplayer
import app.util.DeviceUtils

internal class ShowTestInAppTask(
    private val context: Context,
    private val campaignId: String,
    private val sdkInstance: SdkInstance2
) : Runnable {
    override fun run() {
        // The displayer is built before the try, so the catch does not cover its construction.
        val testInAppDisplayer = TestInAppDisplayer(context, campaignId, sdkInstance)
        try {
            val repository = Evaluator.getRepository(context, sdkInstance)
            sdkInstance.logger.log(block = TestInAppStartLog())

            // Returns without logging when test in-app is disabled.
            if (!InAppUtils.isTestInAppEnabled(context, sdkInstance)) {
                return
            }

            if (campaignId.isBlank()) {
                sdkInstance.logger.log(block = TestInAppEmptyIdLog())
                return
            }
            val inAppDraftBuilder = InAppDraftBuilder(context, sdkInstance)
            inAppDraftBuilder.buildDraft(setOf(campaignId))

            val fetchedCampaign = repository.fetchTestCampaignPayload(campaignId, DeviceUtils.getDeviceInfo(context))
            if (fetchedCampaign == null) {
                TestInAppDisplayer.showMessage("Something went wrong. Could not show in-app.\n Try again or Contact MoEngage Support. Draft-id: $campaignId")
                return
            }
            // An OptionalState holds a message string, which is shown with the id; a ValueState
            // holds the campaign to display. Any other state still reaches the success log.
            if (fetchedCampaign is OptionalState) {
                TestInAppDisplayer.showMessage("${fetchedCampaign.value as String} Draft-Id: $campaignId")
            } else if (fetchedCampaign is ValueState) {
                testInAppDisplayer.display(fetchedCampaign.value)
            }
            sdkInstance.logger.log(block = TestInAppSuccessLog())
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, block = TestInAppErrorLog())
        }
    }
}
