/*
 * A suspend lambda of arity 2 that carries a MyProfileActivity and an image Uri as its captured
 * state. Its create, invoke and invokeSuspend are declared external, so none of their behaviour is
 * written in Kotlin. The companion init runs Loader.l once, when the class is initialized, which
 * is before any instance method can be called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package profile

import android.net.Uri

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity

import velvilix.Loader

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

public class ProfileImageUploadCoroutine(
    activity: MyProfileActivity,
    imageUri: Uri,
    continuation: Continuation<in ProfileImageUploadCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField
    public val activity: MyProfileActivity = activity

    @JvmField
    public val imageUri: Uri = imageUri

    companion object {
        init {
            // The method bodies of this class are provided natively by the loader
            Loader.l(496988647)
        }
    }

    public external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    public external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?
}
