/*
 * Dexter callback for a batch permission request. A full grant runs onGranted. A permanent denial
 * of any permission shows PermissionHelper's Settings dialog, with onDenied wrapped as a mode 0
 * DeferredAction. An ordinary denial runs onDenied directly. Rationale prompts are skipped by
 * continuing the request at once.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import com.app.velvilix.R
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher

class PermissionsListener(
    private val onGranted: () -> Unit,
    private val permissionHelper: PermissionHelper,
    private val activity: Activity,
    private val settingsLauncher: IntentResultLauncher<Intent>?,
    private val onDenied: () -> Unit,
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        list: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Continuing right away re-shows the system prompt without any explanation UI.
        token?.continuePermissionRequest()
    }

    /**
     * A null report does nothing, so neither callback runs.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        report?.apply {
            if (areAllPermissionsGranted()) {
                onGranted()
            } else {
                // Permanent denial is checked first. A mix of permanent and ordinary denials
                // therefore goes to the dialog, where onDenied runs only via Cancel or back.
                if (isAnyPermissionPermanentlyDenied) {
                    permissionHelper.showAlertDialog(
                        activity,
                        "${activity.getString(R.string.permission_denied)}",
                        "${activity.getString(R.string.permission_denied_message)}",
                        activity.getString(R.string.goto_settings),
                        DeferredAction(onDenied, 0),
                        settingsLauncher = settingsLauncher,
                    )
                } else if (deniedPermissionResponses.size > 0) {
                    onDenied()
                }
            }
        }
    }
}
