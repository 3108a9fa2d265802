// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package profile

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.account.model.UserProfileResponse
import app.ui2.ImageLoader
import app.ui2.Resource
import com.galtero.sdk.databinding.ActivityMyProfileBinding
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda run for the activity: it follows the profile's results (the view model's
 * profileStateFlow) with ProfileStateCollector.
 */
class ProfileCollectCoroutine(
    @JvmField val activity: MyProfileActivity,
    continuation: Continuation<ProfileCollectCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * State-machine position, zero before the first resume.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ProfileCollectCoroutine(activity, completion as Continuation<ProfileCollectCoroutine>) as Continuation<Unit>

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as ProfileCollectCoroutine).invokeSuspend(Result.success(Unit))

    /** Label 0 starts the collection (suspending while the screen lives); label 1 is its end. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val outcome = suspend { activity.y1().profileStateFlow.collect(ProfileStateCollector(activity)) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    class ProfileStateCollector<T>(
        @JvmField val activity: MyProfileActivity
    ) : FlowCollector<T> {

        /** The server's profile (already stored by the view model) is shown: photo, nickname and phone number. */
        override suspend fun emit(value: T) {
            if (value is Resource.SuccessResource<*>) {
                val profile = (value.data as UserProfileResponse).result
                val views = activity.binding as ActivityMyProfileBinding
                activity.avatarUrl = profile.profileImage
                views.tvName.text = profile.nickname.orEmpty()
                views.phoneNumber.text = profile.phoneNumber
                ImageLoader.loadImage(activity, profile.profileImage, views.avatarImage)
            }
        }

        companion object {
            init {
                // Registers native emit on class initialisation.
                Loader.l(-534657497)
            }
        }
    }

    companion object {
        init {
            // Must run before create, invoke or invokeSuspend are used.
            Loader.l(-407683756)
        }
    }
}
