@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.security2

import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda bound to SecuritySettingActivity. Its invokeSuspend, invoke and create are
 * external, so their bodies are native.
 */
internal class SecuritySettingLambda2(
    private val activity: SecuritySettingActivity,
    p1: Continuation<Any?>?,
) : SuspendLambda(2, p1),
    Function2<Any?, Any?, Any?> {
    private var label = 0

    external override fun invokeSuspend(result: Result<Any?>): Any?

    external override fun invoke(p1: Any?, p2: Any?): Any?

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    /**
     * Loader.l runs at class initialisation, before any external method here can be called.
     */
    companion object {
        init {
            Loader.l(-1859053077)
        }
    }
}
