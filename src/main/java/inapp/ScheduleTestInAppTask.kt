/*
 * Queues a test in-app display. run wraps a ShowTestInAppTask for the request's campaign id in a
 * named BatchRequest and passes it to the instance's logHandler instead of showing it inline.
 */
package inapp

import android.content.Context
import inappmodel.TestInAppRequest
import tasks.BatchRequest

internal class ScheduleTestInAppTask(
    private val context: Context,
    private val handler: InAppTestHandler,
    private val event: TestInAppRequest
) : Runnable {
    override fun run() {
        val sdkInstance = handler.sdkInstance
        val campaignId = event.campaignId
        val request = BatchRequest(
            "INAPP_SHOW_TEST_INAPP_TASK",
            true,
            ShowTestInAppTask(context, campaignId, sdkInstance)
        )
        sdkInstance.logHandler.enqueue(request)
    }
}
