/*
 * Routes a click by kind. Kind 0 starts a restore on a BackupRestoreFragment once storage
 * permission is held, and asks for it through Dexter first when it is not. Any other kind
 * dismisses a GifShareSheet.
 */
package app.backup.restore

import android.view.View
import com.app.velvilix.ui.backup.BackupRestoreFragment
import com.karumi.dexter.Dexter
import app.call.bridge.PermissionSettings
import sharesheet.GifShareSheet

/**
 * target must be the type its kind expects, or the cast in onClick throws ClassCastException.
 */
class ClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as BackupRestoreFragment
                if (PermissionSettings.hasStoragePermission) {
                    fragment.startRestore()
                } else {
                    val permissions = ArrayList<String>()
                    permissions.addAll(PermissionSettings.storagePermissions())
                    // The result arrives in RestorePermissionListener, which starts the restore
                    // only when every permission is granted.
                    Dexter.withContext(fragment.requireContext())
                        .withPermissions(permissions)
                        .withListener(RestorePermissionListener(fragment))
                        .check()
                }
            }

            else -> {
                val shareSheet = target as GifShareSheet
                val listener = shareSheet.listener
                val media = shareSheet.media
                media?.id
                shareSheet.dismiss()
            }
        }
    }
}
