/*
 * Handles the outcome of a Glide bitmap request for the image creator screen. Each callback
 * launches work on the fragment's lifecycle scope and touches views on the fragment's main
 * dispatcher. On failure the loader is hidden and, if showError is set, loadImage runs again with
 * showError false, so a second failure only hides the loader. On success the bitmap is stored on
 * the fragment and shown, the send control is hidden, and attach and share appear.
 */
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
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import app.util4.hideView
import app.util4.showView

class ImageLoadListener(
    private val fragment: ImageCreatorAiFragment,
    private val prompt: String,
    private val showError: Boolean,
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean {
        fragment.lifecycleScope.launch {
            // The short pause comes before the loader change and the retry, and the coroutine is
            // cancelled if the fragment's lifecycle ends first.
            delay(100)
            withContext(fragment.mainDispatcher) {
                val progressBar = (fragment.viewDataBinding as ImageCreatorBinding).loader
                progressBar.hideView()
                if (showError)
                    ImageCreatorAiFragment.loadImage(fragment, prompt, false)
            }
        }
        // Returning true marks the failure as handled, so Glide does not also apply the target's
        // error handling.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        val bitmap = resource as Bitmap
        fragment.lifecycleScope.launch(fragment.mainDispatcher) {
            try {
                val binding = fragment.viewDataBinding as ImageCreatorBinding
                val progressBar = binding.loader
                val ivImage = binding.ivImage

                progressBar.hideView()
                // The bitmap is kept on the fragment, and the image view reads it back from there.
                fragment.bitmap = bitmap
                ivImage.scaleType = ImageView.ScaleType.CENTER_CROP
                ivImage.setImageBitmap(fragment.bitmap)
                binding.ivSendPromt.hideView()

                binding.ivAttach.showView()
                binding.ivShareImage.showView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returning true stops Glide from also setting the resource on the target, so the image
        // appears only through setImageBitmap above.
        return true
    }

}
