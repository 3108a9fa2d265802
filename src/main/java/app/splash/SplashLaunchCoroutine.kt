@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.splash

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.api2.Session
import app.call.bridge.ChatUtils2
import app.call.bridge.DialogManager
import app.di.AppInfoFetchCallback
import app.remote.config.InfoBaseResponse
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.registration.activity.RegistrationActivity
import com.app.velvilix.ui.splash.SplashActivity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velvilix.Loader
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * The splash screen's start (SplashActivity.onCreate launches it, SplashRetryAction again): on the
 * main dispatcher, SplashError asks the server for the app configuration and acts on the answer.
 */
class SplashLaunchCoroutine(
    @JvmField val activity: SplashActivity,
    completion1: Continuation<Any?>?
) : SuspendLambda(2, completion1), Function2<Any?, Any?, Any?> {
    /**
     * Each nested class loads its own code through Loader.l in its companion initializer before
     * its external members can run.
     */
    companion object { init { Loader.l(1533984648) } }
    /**
     * label holds the suspension state of the coroutine; it starts at 0.
     */
    @JvmField var label = 0

    /** Label 0 runs SplashError on the main dispatcher; label 1 is its end. */
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val block = SplashError(activity, null) as suspend CoroutineScope.() -> Unit
            val outcome = suspend { withContext(activity.secondaryAdLoader, block) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SplashLaunchCoroutine(activity, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as SplashLaunchCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * Asks the API server for the app configuration (Session.appInfo, on the IO dispatcher) and
     * acts on the answer: a configuration is stored and applied (AppInfoFetchCallback,
     * ChatUtils2.applyServerConfig) and the app goes on, unless a forced update holds it on its
     * dialog; a server that answers with an error gets the retry dialog; no server reached (no
     * network) leaves the stored configuration and goes on.
     */
    class SplashError(
        @JvmField val activity: SplashActivity,
        completion1: Continuation<Any?>?
    ) : SuspendLambda(2, completion1), Function2<Any?, Any?, Any?> {
        companion object { init { Loader.l(-1412933535) } }
        @JvmField var label = 0
        // result keeps a value between suspension points, next to label.
        @JvmField var result: Any? = null

        @Suppress("UNCHECKED_CAST")
        public override fun invokeSuspend(result: Result<Any?>): Any? {
            if (label == 0) {
                result.getOrThrow()
                label = 1
                val outcome = suspend { withContext(activity.primaryAdLoader) { fetch() } }
                    .startCoroutineUninterceptedOrReturn(this as Continuation<InfoBaseResponse?>)
                if (outcome === COROUTINE_SUSPENDED) return outcome
                this.result = outcome
            } else {
                this.result = result.getOrThrow()
            }
            val answer = this.result as InfoBaseResponse?
            when {
                answer == null -> SplashNavigateAction(activity).invoke()
                answer.status -> {
                    val callback = AppInfoFetchCallback()
                    callback.preferences = activity.preferenceManager
                    callback.onSuccessCallback = { response ->
                        ChatUtils2.applyServerConfig(
                            activity, response, activity.preferenceManager, activity.dialog,
                            activity.supportFragmentManager, { activity.huaweiPushManagerProvider.get() },
                            { activity.encryptionProvider.get() }, { activity.playIntegrityTokenHandler.get() }
                        )
                    }
                    callback.onApiSuccess(answer)
                    val release = answer.result?.appRelease
                    if (release?.isEnabled != true || release.isForceUpdate != true) SplashNavigateAction(activity).invoke()
                }
                else -> SplashErrorAction(activity, answer).invoke()
            }
            return Unit
        }

        /**
         * The server's answer: its configuration, or for an error status its body (a response
         * with the server's message); null when no server could be reached.
         */
        private suspend fun fetch(): InfoBaseResponse? = try {
            val response = VelvilixApp.getInstance().appComponent().retrofit.get().create(Session::class.java).appInfo()
            response.body()?.takeIf { response.isSuccessful }
                ?: runCatching { Gson().fromJson(response.errorBody()?.string(), InfoBaseResponse::class.java) }.getOrNull()
                ?: InfoBaseResponse()
        } catch (e: IOException) {
            null
        }

        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            SplashError(activity, completion as Continuation<Any?>) as Continuation<Unit>

        override fun invoke(scope: Any?, completion: Any?): Any? =
            (create(scope, completion as Continuation<*>) as SplashError).invokeSuspend(Result.success(Unit))

        /** The retry dialog's other button: the app closes. */
        class SplashFinishAction(
            @JvmField val activity: SplashActivity
        ) : Function0<Any?> {
            companion object { init { Loader.l(-373263280) } }
            override fun invoke(): Any? {
                activity.finish()
                return Unit
            }
        }

        /**
         * Goes on to the main screen when this device holds a registered account
         * ("user_registration_status"), or to registration when there is none, and finishes the
         * splash screen so back does not return to it.
         */
        class SplashNavigateAction(
            @JvmField val activity: SplashActivity
        ): Function0<Any?> {
            companion object { init { Loader.l(1648606801) } }
            override fun invoke(): Any? {
                val intent = if (activity.preferenceManager.isFlagSet("user_registration_status")) {
                    Intent(activity, MainActivity::class.java)
                } else {
                    // New task that clears the existing back stack, as the other ways into registration do.
                    Intent(activity, RegistrationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(intent)
                activity.finish()
                return Unit
            }
        }

        /** The retry dialog's retry: the configuration is asked for again. */
        class SplashRetryAction(
            @JvmField val activity: SplashActivity
        ) : Function0<Any?> {
            companion object { init { Loader.l(289666817) } }
            @Suppress("UNCHECKED_CAST")
            override fun invoke(): Any? {
                activity.lifecycleScope.launch(block = SplashLaunchCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
        }

        /**
         * The server answered with an error: the retry dialog shows its message (or the general
         * one); retry asks again, the other button closes the app.
         */
        class SplashErrorAction(
            @JvmField val activity: SplashActivity,
            @JvmField val result: InfoBaseResponse
        ): Function0<Any?> {
            companion object { init { Loader.l(-1792576970) } }
            override fun invoke(): Any? {
                activity.dialog.showDialog(
                    activity, "",
                    result.getMessage().ifEmpty { activity.getString(R.string.error_occurred_try_again) },
                    activity.getString(R.string.retry), activity.getString(R.string.cancel),
                    object : DialogManager.DialogButtonListener {
                        override fun onPositiveButtonClicked() {
                            SplashRetryAction(activity).invoke()
                        }

                        override fun onNegativeButtonClicked() {
                            SplashFinishAction(activity).invoke()
                        }
                    },
                    false
                )
                return Unit
            }
        }
    }
}
