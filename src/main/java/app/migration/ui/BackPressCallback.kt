/*
 * Back-press callback that, while enabled, consumes back presses and takes no action.
 */
package app.migration.ui

import androidx.activity.OnBackPressedCallback

class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        //Do nothing
    }
}
