package app.ui.caption

import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.app.velvilix.ui.mediaview.MediaCaptionBottomSheetFragment

/**
 * Reports the keyboard insets to the host's callback on each layout pass of the sheet
 * (CaptionLayoutListenerCoroutine adds it, onDismiss removes it).
 */
class CaptionLayoutListener(private val fragment: MediaCaptionBottomSheetFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val binding = fragment.viewDataBinding
        val insets = ViewCompat.getRootWindowInsets(binding.root) ?: return
        fragment.captionCallback?.invoke(insets.getInsets(WindowInsetsCompat.Type.ime()))
    }
}
