/*
 * When run, wraps a DelayedInAppShowTask in a BatchRequest and submits it to the logHandler of the
 * controller's SDK instance. The task gets the stored context, campaign entity, optional campaign
 * and optional callback, along with that same instance. The request is tagged
 * "SHOW_DELAYED_IN_APP_TASK" with false as its flag.
 */
package inapp

import listener.InAppCallback
import entity.CampaignEntityModel
import payload.InAppCampaign
import android.content.Context
import task.BatchRequest

internal class DelayedInAppShowRunnable(private val p: InAppController, private val q: Context, private val r: CampaignEntityModel, private val s: InAppCampaign?, private val t: InAppCallback?) : Runnable {
    override fun run() {
        val instance = p.sdkInstance
        instance.logHandler.submitTask(BatchRequest("SHOW_DELAYED_IN_APP_TASK", false, DelayedInAppShowTask(q, instance, r, s, t)))
    }
}
