/*
 * A two-argument suspend lambda that holds an array of permission names and a WebrtcCallActivity.
 * Its create, invoke and invokeSuspend are external, and Loader.l is called during static
 * initialization.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calling.screen

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class CallPermissionsCoroutine(
    @JvmField val permissions: Array<String>,
    @JvmField val activity: WebrtcCallActivity,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * The mutable fields below start at 0 or null, and nothing in this file writes them. Code that
     * reads the two lists must allow for null before they are first assigned.
     */
    @JvmField var step = 0
    @JvmField var savedState: Any? = null
    @JvmField var savedResult: Any? = null
    @JvmField var grantedPermissions: ArrayList<Any?>? = null
    @JvmField var pendingPermissions: ArrayList<Any?>? = null
    @JvmField var index = 0
    @JvmField var count = 0

    companion object {
        init {
            Loader.l(1292357657)
        }
    }

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    external override fun create(`object`: Any?, continuation: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?
}
