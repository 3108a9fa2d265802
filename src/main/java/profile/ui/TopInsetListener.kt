package profile.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads the view's top by the status-bar height so content isn't hidden under it. */
class TopInsetListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the status-bar inset is read; bottom and side insets are ignored.
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Left, right and bottom padding are reset to zero.
        view.setPadding(0, top, 0, 0)
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
