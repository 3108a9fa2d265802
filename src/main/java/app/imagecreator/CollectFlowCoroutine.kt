/*
 * Collects the view model's prompt flow and loads an image for each non-empty prompt, passing
 * true; empty emissions are ignored.
 */
package app.imagecreator

import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment
import kotlinx.coroutines.flow.collect

suspend fun ImageCreatorAiFragment.collectFlowCoroutine() {
    getImageCreatorViewModel().prompt.collect {
        if (it.isNotEmpty()) ImageCreatorAiFragment.loadImage(
            this,
            it,
            true
        )
    }
}
