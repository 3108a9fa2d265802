/*
 * Adapts in-app and text-input models to platform and config types. A text-input request becomes
 * an ExtractedText snapshot with the full text, the selection and a single-line flag. A campaign
 * payload becomes the config meta variant that matches its concrete type, and any other payload
 * type is rejected with a ClassCastException.
 */
package app.inapp.util

import android.view.inputmethod.ExtractedText
import textinput.Request2
import inapp.resolveContainerId
import inappconfig.HtmlInAppConfigMeta
import inappconfig.InAppConfigMeta
import inappconfig.NudgeConfigMeta
import sdk.internal.model.SdkInstance2
import payload.InAppCampaign
import inappmodel.InAppPayload
import inappmodel.SelfHandledPayload

internal fun Request2.toExtractedText() = ExtractedText().apply {
    text = this@toExtractedText.text.value
    // Offset 0 means the text starts at the document beginning, so the selection indices copied
    // below are absolute.
    startOffset = 0
    partialEndOffset = this@toExtractedText.text.value.length
    // Per ExtractedText, a partial start of -1 marks this as a full-text report rather than a
    // partial change.
    partialStartOffset = -1
    selectionStart = selection.start
    selectionEnd = selection.end
    // Single-line only when no newline exists: "ab" gets FLAG_SINGLE_LINE, while "a\nb" gets 0.
    flags = if (!this@toExtractedText.text.value.contains('\n')) {
        ExtractedText.FLAG_SINGLE_LINE
    } else {
        0
    }
}

/** Builds the config meta matching the payload type; non-intrusive templates get a nudge meta. */
fun InAppCampaign.toInAppConfigMeta(sdkInstance: SdkInstance2): InAppConfigMeta =
    when (this) {
        is InAppPayload -> {
            // Only this exact template string selects the nudge meta, the one variant here that
            // also carries position.
            if (templateType == "NON_INTRUSIVE") {
                NudgeConfigMeta(
                    instanceId = sdkInstance.instanceInfo.instanceId,
                    campaignId = campaignId,
                    containerId = resolveContainerId(),
                    supportedOrientations = supportedOrientations,
                    position = position,
                    inAppType = inAppType,
                    templateType = templateType,
                    campaignName = campaignName,
                    campaignContext = campaignContext,
                    primaryContainer = primaryContainer
                )
            } else {
                InAppConfigMeta(
                    instanceId = sdkInstance.instanceInfo.instanceId,
                    campaignId = campaignId,
                    containerId = resolveContainerId(),
                    supportedOrientations = supportedOrientations,
                    inAppType = inAppType,
                    templateType = templateType,
                    campaignName = campaignName,
                    campaignContext = campaignContext,
                    primaryContainer = primaryContainer
                )
            }
        }
        is SelfHandledPayload -> HtmlInAppConfigMeta(
            instanceId = sdkInstance.instanceInfo.instanceId,
            payload = this
        )
        else -> throw ClassCastException(
            "Can't convert provided CampaignPayload to GalneNiaMeta"
        )
    }
