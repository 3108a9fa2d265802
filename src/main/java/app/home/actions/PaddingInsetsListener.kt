package app.home.actions

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import android.view.View

object PaddingInsetsListener : OnApplyWindowInsetsListener {

    /**
     * Only the top status-bar inset becomes padding; the insets are returned unconsumed for other
     * listeners.
     */
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {

        // Type mask 1 selects the status bars; only their top inset is used as padding.
        view.setPadding(0, windowInsets.getInsets(1).top, 0, 0)

        return windowInsets
    }
}
