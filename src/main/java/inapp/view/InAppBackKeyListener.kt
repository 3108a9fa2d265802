/*
 * Handles key events on an in-app view. A back-key press removes the view, starting its exit
 * animation if one is set, and then reports the dismissal through the evaluation handler. Every
 * key event is logged. If anything throws during handling, the error is logged and the event is
 * reported as unhandled so the system can process it.
 */
package inapp.view

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import app.inapp.style.ContainerStyle
import app.inapp.util.toInAppConfigMeta
import inapp.ActivityState
import inapp.Evaluator
import model.InAppPayload
import sdk.internal.model.SdkInstance2

/**
 * @suppress
 */
internal class InAppBackKeyListener(
    private val sdkInstance: SdkInstance2,
    private val payload: InAppPayload,
    private val context: Context?,
    private val inAppView: RelativeLayout
) :
    View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        try {
            sdkInstance.logger.log(message = KeyEventLog(keyCode, event))
            // Only the ACTION_DOWN of the back key is consumed, while the matching ACTION_UP and
            // all other keys fall through and return false.
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dismissInAppView()
                return true
            }
        } catch (ex: Throwable) {
            sdkInstance.logger.log(1, ex, message = KeyHandlingErrorLog)
        }

        sdkInstance.logger.log(message = KeyNotHandledLog)
        return false
    }

    private fun dismissInAppView() {
        sdkInstance.logger.log(message = BackKeyLog)
        // The cast expects the payload style to be a ContainerStyle, and any other type throws,
        // which onKey catches and logs.
        val animation = (payload.style.value as ContainerStyle).animation
        // A resource id of -1 means no exit animation is set.
        if (animation != null && animation.resourceId != -1) {
            sdkInstance.logger.log(message = ExitAnimationLog)
            AnimationUtils.loadAnimation(context, animation.resourceId).also {
                // fillAfter keeps the animation's final frame applied after it ends.
                it.fillAfter = true
                inAppView.animation = it
            }
        }
        sdkInstance.logger.log(message = RemoveViewLog)
        (inAppView.parent as ViewGroup).removeView(inAppView)

        val campaignMeta = payload.toInAppConfigMeta(sdkInstance)
        Evaluator
            .getEvaluation(sdkInstance)
            .also { evaluation ->
                val activityName = ActivityState.currentActivityName()
                evaluation.handler.handleDismiss(campaignMeta, activityName, context)
                evaluation.handler.trackDismiss(ActivityState.currentActivityName(), campaignMeta.campaignId)
            }
    }
}
