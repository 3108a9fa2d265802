/*
 * Storage permission checks plus a Dexter-driven request flow. requestPermissions hands the result
 * to PermissionsListener, which calls back into showAlertDialog here on a permanent denial. That
 * dialog wraps the caller's callback in a SettingsRedirect, so the positive button opens this
 * app's details page while Cancel or back runs the callback. The AppContext given to the
 * constructor supplies the application context for every check.
 */
package app.ui2

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat
import app.bootstrap.AppContext
import com.app.velvilix.R
import com.karumi.dexter.Dexter
import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher

class PermissionHelper {

    private val permissionProvider : AppContext
    constructor(permissionProvider : AppContext) {
        this.permissionProvider = permissionProvider
    }

    fun hasStoragePermission(): Boolean {
        // Read access is checked only on API 30 to 32. API 33 and above return true without any
        // check, and older versions check write access. For example, API 31 checks
        // READ_EXTERNAL_STORAGE and API 29 checks WRITE_EXTERNAL_STORAGE.
        val shouldReadStorage = SDK_INT in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2
        return SDK_INT >= Build.VERSION_CODES.TIRAMISU || if (shouldReadStorage) {
            ContextCompat.checkSelfPermission(
                permissionProvider.getApplication(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                permissionProvider.getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The redirect is built with a null parent, so finishChain and openAppSettings act on this
     * single redirect only.
     */
    fun showAlertDialog(
        activity: Activity,
        title: String,
        msg: String,
        positiveText: String,
        listener: DeferredAction,
        cancelable: Boolean = true,
        settingsLauncher: IntentResultLauncher<Intent>? = null,
    ) {
        val settingsRedirect = SettingsRedirect(
            activity = activity,
            settingsLauncher = settingsLauncher,
            parent = null,
            onDone = listener
        )
        AlertDialog.Builder(activity).apply {
            this.setCancelable(cancelable)
            // The positive button only opens Settings and does not run listener. The negative
            // button runs listener through finishChain.
            setPositiveButton(positiveText) { _, _ -> settingsRedirect.openAppSettings() }
                .setNegativeButton(activity.getString(R.string.cancel)) { _, _ -> settingsRedirect.finishChain() }
            this.setTitle(title)
            this.setMessage(msg)
            create().apply {
                // The empty dismiss listener adds nothing on button dismissals. Only a cancel, by
                // back or outside touch when cancelable, runs finishChain again.
                this.setOnDismissListener {}
                this.setOnCancelListener { settingsRedirect.finishChain() }
                show()
            }
        }
    }

    fun requestPermissions(
        activity: Activity,
        permissions: List<String>,
        onGranted: () -> Unit,
        cancelCallBack: () -> Unit,
        settingsLauncher: IntentResultLauncher<Intent>?
    ) {
        // Dexter checks all permissions together and reports one MultiplePermissionsReport. This
        // helper is passed to the listener so it can show the settings dialog.
        Dexter.withContext(activity)
            .withPermissions(permissions)
            .withListener(PermissionsListener(
                onGranted = onGranted,
                permissionHelper = this,
                activity = activity,
                settingsLauncher = settingsLauncher,
                onDenied = cancelCallBack
                )
            )
            .check()
    }


    /**
     * Storage permission to request: read from Android R on, write below it.
     */
    companion object {
        /**
         * Unlike hasStoragePermission, API 33 and above still get READ_EXTERNAL_STORAGE here.
         */
        fun getStoragePermissions(): Array<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }
}
