/*
 * Back-press handler that, while enabled, consumes presses and does nothing.
 */
package editprofile

import androidx.activity.OnBackPressedCallback

class BackPressedCallback(enabled: Boolean) :
    OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
    }
}
