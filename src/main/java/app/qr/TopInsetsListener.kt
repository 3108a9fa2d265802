/*
 * Pads a view's top by the status bar inset and returns the insets unchanged.
 */
package app.qr

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class TopInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val statusBarInsets: Insets = insets.getInsets(
            WindowInsetsCompat.Type.statusBars()
        )
        // Any existing left, right and bottom padding is overwritten with zero.
        v.setPadding(0, statusBarInsets.top, 0, 0)
        return insets
    }
}
