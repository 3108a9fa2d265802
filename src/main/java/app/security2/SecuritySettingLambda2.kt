/*
 * Runs the old-PIN result collection for SecuritySettingActivity as a coroutine body. invoke
 * builds a fresh instance through create and starts it with a Unit result, and invokeSuspend then
 * begins collecting the activity view model's sharedEvents. The companion's init calls Loader.l
 * with a fixed argument once, when the class is initialised.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.security2

import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Suspend lambda bound to SecuritySettingActivity: it follows the old PIN's checks (the view model's
 * sharedEvents) with SecuritySettingCollector.
 */
internal class SecuritySettingLambda2(
    private val activity: SecuritySettingActivity,
    p1: Continuation<Any?>?,
) : SuspendLambda(2, p1),
    Function2<Any?, Any?, Any?> {
    private var label = 0

    /** Label 0 starts the collection (suspending while the screen lives); label 1 is its end. */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in on resume is rethrown here.
        result.getOrThrow()
        if (label == 0) {
            // Advanced before the collection starts, so resuming this continuation afterwards only
            // returns Unit.
            label = 1
            val outcome = suspend { activity.viewModel.value.sharedEvents.collect(SecuritySettingCollector(activity)) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            // Passing the suspend marker up keeps the caller waiting until the collection ends.
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SecuritySettingLambda2).invokeSuspend(Result.success(Unit))

    /**
     * Binds the same activity to the new completion.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SecuritySettingLambda2(activity, completion as Continuation<Any?>) as Continuation<Unit>

    companion object {
        init {
            Loader.l(-1859053077)
        }
    }
}
