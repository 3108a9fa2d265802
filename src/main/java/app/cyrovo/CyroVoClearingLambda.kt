@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.cyrovo

import com.app.velvilix.ui.settings.fragment.privacy.cyrovo.service.CyroVoContentClearingService
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda bound to the clearing service; create, invoke and invokeSuspend are
 * native, so their behaviour lives outside this source.
 */
class CyroVoClearingLambda(
    val service: CyroVoContentClearingService,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    companion object {
        init {
            // Registers the native bodies for this class; must run before any external method is
            // called.
            Loader.l(-451736515)
        }
    }
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    external override fun invoke(first: Any?, second: Any?): Any?
    public external override fun invokeSuspend(result: Result<Any?>): Any?
}
