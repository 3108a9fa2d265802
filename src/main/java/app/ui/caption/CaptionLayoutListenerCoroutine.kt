/*
 * Waits 100 milliseconds, then registers the fragment's layoutListener for global layout passes on
 * the root of its MessageInputBinding, which the cast requires.
 */
package app.ui.caption

import app.ui.binding.MessageInputBinding
import com.app.velvilix.ui.mediaview.MediaCaptionBottomSheetFragment
import kotlinx.coroutines.delay

class CaptionLayoutListenerCoroutine(private val fragment: MediaCaptionBottomSheetFragment) {
    suspend fun run() {
        delay(100)
        val binding = fragment.viewDataBinding as MessageInputBinding
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(fragment.layoutListener)
    }
}
