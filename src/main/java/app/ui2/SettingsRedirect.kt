/*
 * Chain of settings redirects. finishChain runs every ancestor's callback first, then its own.
 * openAppSettings opens this app's details screen, through the launcher when one is set, then
 * repeats for each parent.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher

class SettingsRedirect(
    private val activity: Activity,
    private val settingsLauncher: IntentResultLauncher<Intent>?,
    private val parent: SettingsRedirect?,
    private val onDone: DeferredAction
) {
    fun finishChain() {
        parent?.finishChain()
        onDone()
    }

    fun openAppSettings() {
        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            data = Uri.parse("package:${activity.packageName}")
            settingsLauncher?.launch(this) ?: activity.startActivity(this)
        }
        parent?.openAppSettings()
    }
}
