/*
 * Runs the push token worker's job: fetch the token, sync it, log the outcome and map it to a
 * WorkManager result. The fetch, the sync and the event logging each run on ioDispatcher. Only a
 * non-empty token that syncFcmToken accepts returns success. Every other path, including any
 * thrown exception, returns failure.
 */
package pushtoken

import androidx.work.ListenableWorker
import app.log.Logger2 as AppLog
import app.util4.simpleTagName
import com.app.velvilix.util.workers.PushTokenSyncWorker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun PushTokenSyncWorker.syncPushToken(): ListenableWorker.Result = coroutineScope {
    try {
        // Fetch token on IO
        val request = withContext(ioDispatcher) {
            fetchPushToken()
        }

        // Null covers both a fetch error and an already-synced token, and both end here as
        // failure.
        if (request == null) {
            AppLog.error(simpleTagName(), "Failed to retrieve push token.")
            return@coroutineScope ListenableWorker.Result.failure()
        }

        val token = request.deviceToken
        if (token.isNotEmpty()) {
            val syncResult = withContext(ioDispatcher) {
                syncFcmToken(request)
            }

            // syncFcmToken returning false gives failure without logging a generation event.
            if (syncResult) {
                withContext(ioDispatcher) {
                    logRequest(
                        "PUSH_TOKEN_GENERATION_SUCCESS",
                        token
                    )
                }
                ListenableWorker.Result.success()
            } else {
                AppLog.error(
                    simpleTagName(),
                    "FCM token sync failed for token: $token."
                )
                ListenableWorker.Result.failure()
            }
        } else {
            AppLog.error(simpleTagName(), "Received empty device token.")
            // The failure event is logged with the empty token value.
            withContext(ioDispatcher) {
                logRequest(
                    "PUSH_TOKEN_GENERATION_FAILURE",
                    token
                )
            }
            ListenableWorker.Result.failure()
        }

    } catch (e: Exception) {
        AppLog.error(
            simpleTagName(),
            "Error during work execution: ${e.message}"
        )
        ListenableWorker.Result.failure()
    }
}
