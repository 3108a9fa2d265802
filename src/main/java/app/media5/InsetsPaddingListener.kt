/*
 * Applies window insets to a view's padding and reports the combined system bar and cutout insets
 * to a callback. It can also consume the insets so they are not passed on.
 */
package app.media5

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads the view by the system bar and cutout insets; a padding of -1 takes the inset value. */
class InsetsPaddingListener(
    private val topPadding: Int,
    private val bottomPadding: Int,
    private val insetsCallback: (Insets) -> Unit,
    private val consumeInsets: Boolean
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // Example: topPadding 16 stays 16 whatever the status bar height is, while -1 with a 24px
        // bar gives 24.
        val finalTopPadding = if (topPadding == -1) systemBars.top else topPadding
        val finalBottomPadding = if (bottomPadding == -1) systemBars.bottom else bottomPadding

        // Left and right always follow the insets, so any horizontal padding the view already had
        // is replaced.
        v.setPadding(
            systemBars.left,
            finalTopPadding,
            systemBars.right,
            finalBottomPadding,
        )

        insetsCallback.invoke(systemBars)

        return if (consumeInsets) {
            WindowInsetsCompat.CONSUMED
        } else {
            insets
        }
    }
}
