/*
 * Turns the callback-based push token request into a suspend call. The mutex starts locked, so
 * lock() suspends until one of the three callbacks unlocks it. A request is returned only from
 * onFcmTokenReceived. An error or an already-synced token both give null.
 */
package pushtoken

import app.push.fcm.FcmTokenRequest
import com.app.velvilix.conversation.playstore.PushHelper
import com.app.velvilix.util.workers.PushTokenSyncWorker
import kotlinx.coroutines.sync.Mutex

suspend fun PushTokenSyncWorker.fetchPushToken(): FcmTokenRequest? {
    // Starts locked; whichever callback fires releases it
    val mutex = Mutex(true)
    var result: FcmTokenRequest? = null

    pushHelper.getPushRequest(object : PushHelper.TokenReceived {
        override fun onFcmTokenReceived(fcmTokenRequest: FcmTokenRequest) {
            result = fcmTokenRequest
            mutex.unlock()
        }

        override fun onTokenReceiveException(message: String) {
            mutex.unlock()
        }

        override fun onTokenAlreadySynced() {
            mutex.unlock()
        }
    })

    // Suspends here until one of the callbacks unlocks the mutex.
    mutex.lock()
    return result
}
