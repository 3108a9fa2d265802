package app.call.bridge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Application-level permission checks and permission-request helpers.
 */
object PermissionSettings {
    /**
     * True when scoped storage applies (API level above 29).
     */
    val scopedStorageSupported = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

    /**
     * With scoped storage, API 30 and up, nothing needs requesting and the array is empty. Callers
     * must handle an empty request.
     */
    val storagePermissions: Array<String>
        get() = if (scopedStorageSupported) {
            arrayOf<String>()
        } else {
            arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    /** [storagePermissions] in the call form of its callers. */
    fun storagePermissions(): Array<String> = storagePermissions

    /**
     * Get the permission to be requested for making a voice or video call.
     *
     * @param callType The call type; 2 also requests the camera
     * @return The list of permissions to be requested
     */
    fun getCallPermissions(callType: Int): ArrayList<String> {
        val permissionList = ArrayList<String>()
        permissionList.add(Manifest.permission.RECORD_AUDIO)
        permissionList.add(Manifest.permission.READ_PHONE_STATE)
        permissionList.add(Manifest.permission.CALL_PHONE)
        // Added only on API 34 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionList.add(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
        }
        // Only type 2 adds the camera. Every other value gets the audio set.
        if (callType == 2) {
            permissionList.add(Manifest.permission.CAMERA)
        }
        return permissionList
    }

    val readOrWriteStoragePermission: String
        /**
         * Gets the storage permission to request for the current API level
         */
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

    /**
     * The permission that lets the app read shared audio (voice notes, audio files): READ_MEDIA_AUDIO
     * from API 33, the storage permission before.
     */
    fun getMediaPermission(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_AUDIO
    } else {
        readOrWriteStoragePermission
    }

    fun hasMediaPermission(): Boolean = ContextCompat.checkSelfPermission(
        VelvilixApp.instance,
        getMediaPermission()
    ) == PackageManager.PERMISSION_GRANTED

    /** [hasMediaPermission] in the call form the AI chat screen uses before playing audio. */
    fun hasRequiredPermissions(): Boolean = hasMediaPermission()

    /** [getMediaPermission] in the call form the AI chat screen requests. */
    fun getRequiredPermission(): String = getMediaPermission()

    /**
     * The permissions for picking shared photos, videos and files: READ_MEDIA_IMAGES and
     * READ_MEDIA_VIDEO from API 33, the storage permission before.
     */
    fun getMediaPermissions(): List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        listOf(readOrWriteStoragePermission)
    }

    val hasCameraPermission: Boolean
        /**
         * @return true if CAMERA permission has been granted else false
         */
        get() = ContextCompat.checkSelfPermission(
            VelvilixApp.instance,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    val hasStoragePermission: Boolean
        /**
         * @return true if DISK WRITE permission has been granted else false
         */
        get() {
            // With scoped storage this is true without checking any permission.
            val hasPermission = scopedStorageSupported || ContextCompat.checkSelfPermission(
                VelvilixApp.instance,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            return hasPermission
        }

    /** Same check as [hasStoragePermission], in the call form callers use. */
    fun isStorageGranted(): Boolean = hasStoragePermission

    /**
     * Is contact permission granted
     *
     * @return true If granted
     */
    val hasContactsPermission: Boolean
        get() = ContextCompat.checkSelfPermission(
            VelvilixApp.instance,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Is location permission granted
     *
     * @return true If granted
     */
    val hasLocationPermission: Boolean
        get() = (ContextCompat.checkSelfPermission(
                    VelvilixApp.instance,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    VelvilixApp.instance,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)

    /**
     * Is notification permission granted
     *
     * @return true If granted
     */
    val hasNotificationPermission: Boolean
        get() = ContextCompat.checkSelfPermission(
            VelvilixApp.instance,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

    fun allGranted(grantResults: IntArray): Boolean {
        // An empty result array counts as not granted. Android returns one when a request is
        // interrupted.
        if (grantResults.size == 0) {
            return false
        }
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Camera permission check that falls back to [ActivityCompat] for the given activity
     *
     * @param base The activity to check against
     * @return true if granted, else the result of [ActivityCompat.shouldShowRequestPermissionRationale]
     */
    fun hasCameraPermissionFor(base: BaseActivity<*>): Boolean {
        return hasCameraPermission || ActivityCompat.shouldShowRequestPermissionRationale(base, Manifest.permission.CAMERA)
    }

    /**
     * Show a dialog telling the user that a permission has been permanently denied,
     * which means user will have to grant from the settings application
     */
    /** [showPermanentDenialDialog] under the name the permission listeners call it by. */
    fun showSettingsDialog(activity: Activity, buttonListener: DialogManager.DialogButtonListener?) =
        showPermanentDenialDialog(activity, buttonListener)

    fun showPermanentDenialDialog(activity: Activity, buttonListener: DialogManager.DialogButtonListener?) {
        // Only positive and negative clicks reach the caller's listener. Neutral and dismiss are
        // ignored.
        val listener: DialogManager.DialogButtonListener = object : DialogManager.DialogButtonListener {
            override fun onNegativeButtonClicked() {
                buttonListener?.onNegativeButtonClicked()
            }

            override fun onNeutralButtonClicked() {
            }

            override fun onPositiveButtonClicked() {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package URI makes the settings screen open on this app's details page.
                    data = Uri.parse("package:${activity.packageName}")
                }
                // Settings opens before the caller's positive callback runs.
                activity.startActivity(intent)
                buttonListener?.onPositiveButtonClicked()
            }

            override fun onDialogDismissed() {
            }
        }
        DialogManager().showConfirmDialog(
            activity, activity.getString(R.string.request_permission), activity.getString(
                    R.string.rp_grant_permission_from_settings
                ), activity.getString(R.string.open_settings), listener = listener
        )
    }

    /**
     * Opens this app's page in the system settings; with a launcher the caller gets a result back,
     * without one the screen is simply started.
     */
    fun openAppSettings(activity: Activity, settingsLauncher: ActivityResultLauncher<Intent>?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${activity.packageName}")
        }
        settingsLauncher?.launch(intent) ?: activity.startActivity(intent)
    }
}
