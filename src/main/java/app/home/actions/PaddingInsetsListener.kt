package app.home.actions

import androidx.core.view.WindowInsetsCompat
import C2.B_2
import android.view.View

object PaddingInsetsListener : B_2 {

    /**
     * Only the top status-bar inset becomes padding; the insets are returned unconsumed for other
     * listeners.
     */
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {

        // Type mask 1 selects the status bars; only their top inset is used as padding.
        view.setPadding(0, windowInsets.a.f(1).b, 0, 0)

        return windowInsets
    }
}
