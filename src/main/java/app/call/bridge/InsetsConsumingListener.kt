/*
 * Consumes the system window insets at the view it is set on, so its children do not receive them.
 */
package app.call.bridge

import android.view.View
import android.view.WindowInsets

class InsetsConsumingListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        return insets.consumeSystemWindowInsets()
    }
}
