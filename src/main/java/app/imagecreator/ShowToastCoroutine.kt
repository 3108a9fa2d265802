/*
 * Shows a long toast saying the image was generated successfully, using the fragment's context.
 */
package app.imagecreator

import android.widget.Toast
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment

suspend fun ImageCreatorAiFragment.showToastCoroutine() {
    Toast.makeText(
        context,
        getString(R.string.image_was_generated_successfully),
        Toast.LENGTH_LONG
    ).show()
}
