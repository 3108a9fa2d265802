/*
 * Moves the device-authorization screen on once the device is trusted. The outer lambda starts
 * repeatOnLifecycle(STARTED) with the inner one as its block, and the inner one collects
 * activity.w1().trustEvents while the screen is started. A success opens HomeActivity and finishes
 * this screen, an error shows a dialog, and any other event, such as Loading, is ignored. Both
 * objects advance through label in invokeSuspend and return COROUTINE_SUSPENDED while parked.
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
import android.content.Intent
import app.ui2.Resource
import com.galtero.sdk.ui.navigation.HomeActivity

// While the screen is started, the inner coroutine follows the device's trust (the view model's trustEvents).
class DeviceTrustCoroutine(val activity: AuthorizeNewDeviceActivity, completion: Continuation<Any?>? = null) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 until the first run; 1 after it, so a resumption only returns Unit.
     */
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DeviceTrustCoroutine(activity, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as DeviceTrustCoroutine).invokeSuspend(Result.success(Unit))

    /** Label 0 starts the repeat (suspending while the screen lives); label 1 is its end. */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            // Changed before the repeat starts, since the repeat's end resumes this same object.
            label = 1
            // The cast lets the inner lambda serve as repeatOnLifecycle's block; each start of the
            // screen invokes it, and invoke builds a new instance through create.
            val block = DeviceTrustInnerCoroutine(activity) as suspend CoroutineScope.() -> Unit
            val outcome = suspend { activity.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    // Follows the device's trust: a trusted device (its tokens stored by the view model) opens the wallet's
    // home; a refusal is shown on the screen.
    class DeviceTrustInnerCoroutine(val activity: AuthorizeNewDeviceActivity, completion: Continuation<Any?>? = null) :
        SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        @JvmField
        var label: Int = 0

        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            DeviceTrustInnerCoroutine(activity, completion as Continuation<Any?>) as Continuation<Unit>

        override fun invoke(value: Any?, completion: Any?): Any? =
            (create(value, completion as Continuation<*>) as DeviceTrustInnerCoroutine).invokeSuspend(Result.success(Unit))

        @Suppress("UNCHECKED_CAST")
        override fun invokeSuspend(result: Result<Any?>): Any? {
            result.getOrThrow()
            if (label == 0) {
                label = 1
                val outcome = suspend {
                    // Collection lasts until the repeat cancels it when the screen leaves STARTED.
                    activity.w1().trustEvents.collect { event ->
                        when (event) {
                            is Resource.SuccessResource -> {
                                // Home starts first, then finish() removes this screen so Back
                                // does not return to it.
                                activity.startActivity(Intent(activity, HomeActivity::class.java))
                                activity.finish()
                            }
                            is Resource.ErrorResource -> activity.dialogManager.showSimpleDialog(activity, description = event.message)
                            else -> {}
                        }
                    }
                }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
                // The collector's end resumes this object at label 1, and it then returns Unit.
                if (outcome === COROUTINE_SUSPENDED) return outcome
            }
            return Unit
        }

        companion object {
            init {
                // The inner class has its own companion, so its Loader.l call runs when that class
                // is first initialized, separately from the outer one's.
                Loader.l(366398343)
            }
        }
    }

    companion object {
        init {
            Loader.l(979420262)
        }
    }
}
