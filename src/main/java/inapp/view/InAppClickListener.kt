/*
 * Runs every configured in-app action when the view is clicked, passing each item in list order to
 * a click handler bound to the current activity. If there is no current activity, nothing runs.
 * Any throwable is caught and logged, so errors do not propagate out of onClick.
 */
package inapp.view

import action.InAppItem
import android.view.View
import android.widget.RelativeLayout
import inapp.ActivityState
import inapp.InAppClickHandler
import model.InAppPayload
import sdk.internal.model.SdkInstance2

/**
 * @suppress
 */
internal class InAppClickListener(
    private val sdkInstance: SdkInstance2,
    private val items: ArrayList<InAppItem>,
    private val inAppView: RelativeLayout,
    private val payload: InAppPayload
) : View.OnClickListener {
    override fun onClick(view: View?) {
        try {
            sdkInstance.logger.log(message = ClickActionsLog(items))
            val activity = ActivityState.currentActivity()
            if (activity == null) {
                sdkInstance.logger.log(message = NoActivityLog)
                return
            }
            // One handler is created per click and shared by all items.
            val clickHandler = InAppClickHandler(activity, sdkInstance)
            items.forEach { item ->
                sdkInstance.logger.log(message = ClickItemLog(item))
                clickHandler.handleClick(inAppView, item, payload)
            }
        } catch (exception: Throwable) {
            sdkInstance.logger.log(1, exception, message = ClickHandlingErrorLog)
        }
    }
}
