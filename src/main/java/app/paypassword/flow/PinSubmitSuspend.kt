@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.paypassword.flow

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import android.content.Intent
import android.widget.Toast
import app.ui2.Resource
import com.app.velvilix.R
import com.galtero.sdk.ui.navigation.HomeActivity

/**
 * This is a two-argument coroutine body: it follows the PIN's submit (the view model's
 * sessionExpiredState) with PinSubmitCollector.
 */
class PinSubmitCollectJob(
    @JvmField val activity: SetupPaymentPasswordActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * This is a plain field for native access. It starts at 0.
     */
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PinSubmitCollectJob(activity, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as PinSubmitCollectJob).invokeSuspend(Result.success(Unit))

    /** Label 0 starts the collection (suspending while the scope lives); label 1 is its end. */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val outcome = suspend { activity.x1().sessionExpiredState.collect(PinSubmitCollector(activity)) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    companion object {
        // Binds the native implementations of the external members.
        init {
            // This must run before any external member is used, or UnsatisfiedLinkError follows.
            Loader.l(1555819662)
        }
    }
}

/**
 * Follows the PIN's submit: once the server has taken the PIN (the view model has marked it set), a first
 * set-up opens the wallet's home and a changed or reset PIN is confirmed; the screen closes. A refusal
 * is shown under the PIN field.
 */
class PinSubmitCollector<T>(
    @JvmField val activity: SetupPaymentPasswordActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is Resource.SuccessResource<*> -> {
                if (activity.intent.getBooleanExtra("extra_is_from_face_verification", false)) {
                    Toast.makeText(activity, R.string.pin_changed_successfully, Toast.LENGTH_SHORT).show()
                } else {
                    activity.startActivity(Intent(activity, HomeActivity::class.java))
                }
                activity.finish()
            }
            is Resource.ErrorResource<*> -> SetupPaymentPasswordActivity.w1(activity, value.message)
        }
    }

    companion object {
        // Binds the native implementations of the external members.
        init {
            // This binds the native emit before the first emission.
            Loader.l(-681990787)
        }
    }
}
