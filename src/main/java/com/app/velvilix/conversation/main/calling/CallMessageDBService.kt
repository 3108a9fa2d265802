/*
 * Hilt-injected service whose lifecycle methods and feedback work are external JNI methods. It
 * carries an injected CallFeedbackUseCase and SecureSettings, plus a coroutine scope on the IO
 * dispatcher. API results return through the inner FeedbackSubscribe callback. The companion loads
 * the velvilix library, calls Loader.l and then its initialiser.
 */
package com.app.velvilix.conversation.main.calling

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.api.ApiCallback
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader
import dagger.hilt.android.AndroidEntryPoint
import app.api.ApiError
import feedback.FeedbackBaseResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.call.SecureSettings
import app.feedback3.CallFeedbackUseCase

@AndroidEntryPoint
@Instrumented
class CallMessageDBService : Hilt_CallMessageDBService() {

    /**
     * Parent job of scope, so cancelling it cancels every coroutine launched in scope.
     */
    val job = Job()
    /**
     * Work in this scope runs on the IO dispatcher, off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO + job)

    @Inject
    internal lateinit var callFeedbackUseCase: CallFeedbackUseCase

    @Inject
    lateinit var appPreferenceManager: SecureSettings

    external override fun onBind(intent: Intent?): IBinder?

    external override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    private external fun fetchLastCallMessageData(sessionId: String)

    external override fun onDestroy()

    private external fun submitFeedback()

    /**
     * Declared inner so the callbacks can reach the enclosing service's members.
     */
    inner class FeedbackSubscribe : ApiCallback<FeedbackBaseResponse?>() {

        external override fun onApiError(apiError: ApiError?)

        external override fun onApiSuccess(result: FeedbackBaseResponse?)

    }

    companion object {
        /**
         * Reading either name before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var ACTION_SHOW_FEEDBACK_DIALOG: String
        lateinit var ACTION_SUBMIT_FEEDBACK: String

        init {
            System.loadLibrary("velvilix")
            Loader.l(-1854292743)
            `$velvilix$COI`()
        }

        @JvmStatic
        private external fun `$velvilix$COI`()
    }
}
