// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package profile

import android.net.Uri
import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity
import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Picker listener for the profile screen. The dialog and activity are public Java fields, and all
 * four selection callbacks are external, so the JVM binds them to native code.
 */
class ImagePickerCallback(
    @JvmField val dialog: BaseImagePickerDialog,
    @JvmField val activity: MyProfileActivity
) : BaseImagePickerDialog.ImageSelectionListener {

    external override fun onImagesPicked(uris: List<Uri>)

    external override fun onUrisPicked(uris: List<Uri>)

    external override fun onImagePicked(uri: Uri)

    external override fun onPickerCancelled()

    /**
     * Suspend lambda taking two arguments and holding one picked uri and the activity. Under the
     * SuspendLambda contract, create makes a fresh instance for a completion and invoke starts it.
     * All three bodies here are external.
     */
    class PickedImageCoroutine(
        @JvmField val activity: MyProfileActivity,
        @JvmField val uri: Uri,
        continuation: Continuation<PickedImageCoroutine>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        // Resume state, 0 for a fresh instance.
        @JvmField
        var label: Int = 0

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(scope: Any?, completion: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                // Runs when this class is initialized, so before any instance exists or any
                // external member is called.
                Loader.l(1431124642)
            }
        }
    }

    /**
     * Like PickedImageCoroutine, but it carries a list of uris.
     */
    class PickedImagesCoroutine(
        uris: List<Uri>,
        @JvmField val activity: MyProfileActivity,
        continuation: Continuation<PickedImagesCoroutine>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        @JvmField
        var label: Int = 0

        /**
         * Holds the list passed in, not a copy.
         */
        @JvmField
        val uris: List<Uri> = uris

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(scope: Any?, completion: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                Loader.l(1549913896)
            }
        }
    }

    companion object {
        init {
            // The outer class's initializer, run before any listener instance is built.
            Loader.l(-470516983)
        }
    }
}
