package app.backup.restore

import activity.BackPressedCallback

// Swallows back presses while enabled.
class NoOpBackCallback(
    enabled: Boolean
) : BackPressedCallback(enabled){
    /**
     * Left empty on purpose so that back presses do nothing while the callback is enabled.
     */
    override fun handleOnBackPressed() {

    }
}
