package app.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.applock.settings.AppLockUtils

/**
 * BroadcastReceiver that resets lastUnlockTime when the screen is turned off.
 */
class ScreenOffReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Safe-call on a null intent gives a null action, and String?.equals(null-receiver)
        // returns false, so a null intent never clears the time.
        if (intent?.action.equals(Intent.ACTION_SCREEN_OFF, false)) {
            // Reset lastUnlockTime when screen is turned off
            AppLockUtils.lastUnlockTime = 0L
        }
    }
}
