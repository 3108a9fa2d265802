package com.galtero.sdk.ui.settings.myProfile

import android.view.LayoutInflater
import app.ui2.ImageLoader
import com.galtero.sdk.databinding.ActivityImagePreviewBinding
import velvilix.Loader
import kotlin.jvm.internal.FunctionReferenceImpl
import profile.ImagePreviewBaseActivity

/**
 * INSTANCE is read when the activity is constructed. It is null unless the nested companion init
 * has already set it.
 */
class ImagePreviewActivity : ImagePreviewBaseActivity(ImagePreviewInvokeRef.INSTANCE) {

    /** Shows the photo the profile hands over ("image_url"). */
    override fun initUserInterface() {
        ImageLoader.loadImage(this, intent.getStringExtra("image_url").orEmpty(), (binding as ActivityImagePreviewBinding).photo)
    }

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

            /** The one instance the base constructor reads. */
            @JvmStatic private fun `$velvilix$COI`() {
                INSTANCE = ImagePreviewInvokeRef()
            }
        }

        /** The preview's binding inflated with the activity's inflater. */
        override fun invoke(p0: Any?): Any? = ActivityImagePreviewBinding.inflate(p0 as LayoutInflater)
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
