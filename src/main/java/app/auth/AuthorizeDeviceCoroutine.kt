/*
 * Drives the device-authorization screen with two hand-written suspend lambdas. The outer one runs
 * repeatOnLifecycle(STARTED) with the inner one as its block, so the inner collector runs only
 * while the screen is started and restarts each time the screen returns to that state. The inner
 * one collects activity.w1().sessionEvents. A success stores the record id on the activity and
 * starts the trust request through saveFaceSessionUseCase, and an error shows a dialog. Each
 * object keeps its step in label, and its invokeSuspend returns COROUTINE_SUSPENDED to park or
 * Unit when done.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.auth

import com.galtero.sdk.ui.authentication.AuthorizeNewDeviceActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.account.model.SaveFaceSessionRequest
import app.ui2.Resource
import datasource.ConfirmRequestSource

// While the screen is started, the inner coroutine follows the trust session (the view model's sessionEvents).
class AuthorizeDeviceCoroutine(val activity: AuthorizeNewDeviceActivity, completion: Continuation<Any?>? = null) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Step of this instance: 0 before the first run, 1 once the repeat has been started.
     */
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AuthorizeDeviceCoroutine(activity, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as AuthorizeDeviceCoroutine).invokeSuspend(Result.success(Unit))

    /** Label 0 starts the repeat (suspending while the screen lives); label 1 is its end. */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            // Set before starting the repeat, because the repeat's end resumes this same object,
            // and that call must reach the return below rather than start a second repeat.
            label = 1
            val block = AuthorizeDeviceInnerCoroutine(activity) as suspend CoroutineScope.() -> Unit
            // Started on the current thread with this object as its completion; if it suspends,
            // its end later calls invokeSuspend again at label 1.
            val outcome = suspend { activity.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    // Follows the trust session: once the server has opened it under a record, the device is trusted with the
    // code the user entered (the wallet PIN) through the confirm request; a refusal is shown on the screen.
    class AuthorizeDeviceInnerCoroutine(val activity: AuthorizeNewDeviceActivity, completion: Continuation<Any?>? = null) :
        SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        @JvmField
        var label: Int = 0

        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            AuthorizeDeviceInnerCoroutine(activity, completion as Continuation<Any?>) as Continuation<Unit>

        /**
         * repeatOnLifecycle calls this each time the screen reaches STARTED, and each call builds
         * a new instance through create, so every start gets a fresh collector at label 0.
         */
        override fun invoke(value: Any?, completion: Any?): Any? =
            (create(value, completion as Continuation<*>) as AuthorizeDeviceInnerCoroutine).invokeSuspend(Result.success(Unit))

        @Suppress("UNCHECKED_CAST")
        override fun invokeSuspend(result: Result<Any?>): Any? {
            result.getOrThrow()
            if (label == 0) {
                label = 1
                val outcome = suspend {
                    // Collecting a shared flow does not return on its own; it ends when the repeat
                    // cancels it as the screen drops below STARTED.
                    activity.w1().sessionEvents.collect { event ->
                        when (event) {
                            is Resource.SuccessResource -> {
                                // Stored first because the request built below reads
                                // activity.deviceReference back.
                                activity.deviceReference = event.data.result.recordId
                                val viewModel = activity.w1()
                                viewModel._trustEvents.emit(Resource.LoadingResource())
                                // Loading goes out on _trustEvents before the call. An empty
                                // activity.token is sent as null: "" gives null, while "abc" is
                                // sent unchanged.
                                viewModel.saveFaceSessionUseCase.execute(
                                    viewModel.TrustDeviceResponseHandler(),
                                    ConfirmRequestSource.Params(
                                        SaveFaceSessionRequest(activity.deviceReference, activity.token.takeIf { it.isNotEmpty() }, activity.otpCode)
                                    ),
                                    viewModel.aesGcmEncryption
                                )
                            }
                            is Resource.ErrorResource -> activity.dialogManager.showSimpleDialog(activity, description = event.message)
                            else -> {}
                        }
                    }
                }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
                // Suspension is passed up to the repeat; a later resumption at label 1 returns
                // Unit.
                if (outcome === COROUTINE_SUSPENDED) return outcome
            }
            return Unit
        }

        companion object {
            init {
                Loader.l(-1752028598)
            }
        }
    }

    companion object {
        init {
            Loader.l(1764134622)
        }
    }
}
