package app.backup.restore

import androidx.activity.OnBackPressedCallback

// Swallows back presses while enabled.
class NoOpBackCallback(
    enabled: Boolean
) : OnBackPressedCallback(enabled){
    /**
     * Left empty on purpose so that back presses do nothing while the callback is enabled.
     */
    override fun handleOnBackPressed() {

    }
}
