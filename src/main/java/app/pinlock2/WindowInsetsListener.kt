/*
 * Consumes the system window insets, so the returned insets report none of them.
 */
package app.pinlock2

import android.view.View
import android.view.WindowInsets

class WindowInsetsListener: View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        return insets.consumeSystemWindowInsets()
    }

}
