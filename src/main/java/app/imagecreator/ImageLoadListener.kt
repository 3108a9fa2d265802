package app.imagecreator

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ImageCreatorBinding
import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ImageRequestListener
import sources.ImageDataSource
import app.util4.hideView
import app.util4.showView

class ImageLoadListener(
    private val fragment: ImageCreatorAiFragment,
    private val prompt: String,
    private val showError: Boolean,
) : ImageRequestListener<Any> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>,
        isFirstResource: Boolean,
    ): Boolean {
        // Returning true tells Glide the failure is handled, so the target's own failure callback
        // is not run. The UI work happens after a 100 ms delay on the main dispatcher.
        fragment.lifecycleScope.launch {
            delay(100)
            withContext(fragment.mainDispatcher) {
                val progressBar = (fragment.viewDataBinding as ImageCreatorBinding).progressBar
                progressBar.hideView()
                // The retry passes false for showError, so a second failure hides the progress bar
                // and does not retry again.
                if (showError)
                    fragment.loadImage(prompt, false)
            }
        }
        return true
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: ImageDataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // The cast is outside the try, so a non-Bitmap resource throws here instead of being
        // logged.
        val bitmap = resource as Bitmap
        // Returning true means Glide does not set the resource on the target, so this block must
        // display the bitmap itself.
        fragment.lifecycleScope.launch(fragment.mainDispatcher) {
            try {
                val binding = fragment.viewDataBinding as ImageCreatorBinding
                val progressBar = binding.progressBar
                val ivImage = binding.image

                progressBar.hideView()
                // The bitmap is kept on the fragment, and the view reads it back from there.
                fragment.bitmap = bitmap
                ivImage.scaleType = ImageView.ScaleType.CENTER_CROP
                ivImage.setImageBitmap(fragment.bitmap)
                // Swaps the Create action for Reset and Share once an image is shown.
                binding.tvCreate.hideView()

                binding.tvReset.showView()
                binding.tvShare.showView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

}
