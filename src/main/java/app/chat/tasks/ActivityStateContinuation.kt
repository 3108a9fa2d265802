// The coroutine base classes are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.chat.tasks

import com.app.velvilix.ui.main.activity.MainActivity
import velvilix.Loader
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * The suspended state of an activity step. Its resume logic is native.
 */
internal class ActivityStateContinuation(
    private val activity: MainActivity,
    completion: ContinuationImpl? = null
) : ContinuationImpl(completion) {

    var result: Any? = null
    /**
     * Coroutine state flags. By the pattern in ChatStateContinuation, the sign bit marks a resume.
     */
    var stateFlags: Int = 0

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        // Loads native code before invokeSuspend can be called.
        init {
            // Loads the native code behind the external methods.
            Loader.l(-250428314)
        }
    }
}
