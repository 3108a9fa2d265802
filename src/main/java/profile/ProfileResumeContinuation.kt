// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package profile

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity
import velvilix.Loader
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation frame holding the activity. The inherited resumeWith runs invokeSuspend and hands
 * any result other than COROUTINE_SUSPENDED on to completion.
 */
class ProfileResumeContinuation(
    @JvmField val activity: MyProfileActivity,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    /**
     * Public state fields, starting null and 0.
     */
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public external override fun invokeSuspend(value: Result<Any?>): Any?

    companion object {
        init {
            // Runs at class initialization, before any frame is created.
            Loader.l(-622437723)
        }
    }
}
