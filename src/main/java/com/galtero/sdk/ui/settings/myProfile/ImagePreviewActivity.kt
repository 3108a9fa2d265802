package com.galtero.sdk.ui.settings.myProfile

import velvilix.Loader
import kotlin.jvm.internal.FunctionReferenceImpl
import profile.ImagePreviewBaseActivity

/**
 * INSTANCE is read when the activity is constructed. It is null unless the nested companion init
 * has already set it.
 */
class ImagePreviewActivity : ImagePreviewBaseActivity(ImagePreviewInvokeRef.INSTANCE) {

    override external fun initUserInterface()

    // Inflater reference for the base activity; the instance is set by native code.
    private class ImagePreviewInvokeRef protected constructor() :
        FunctionReferenceImpl(0, null, null, null, 0),
        Function1<Any?, Any?> {
        companion object {
            @JvmField
            var INSTANCE: ImagePreviewInvokeRef? = null

            init {
                // Runs before `$velvilix$COI`, which fills in INSTANCE.
                Loader.l(1499673531)
                `$velvilix$COI`()
            }

            @JvmStatic private external fun `$velvilix$COI`()
        }

        external override fun invoke(p0: Any?): Any?
    }

    /**
     * Loads the native library that initUserInterface and the nested invoke need.
     */
    companion object {
        @JvmField
        var imageCount: Int = 0

        init {
            System.loadLibrary("velvilix")
            Loader.l(-1371345773)
        }
    }
}
