/*
 * Opens the scan-migration dialog on click. On API 29 and below, it first asks for
 * write-external-storage permission if that is not granted. In that case the click ends there, and
 * MigrationPermissionListener opens the dialog once the permission is granted.
 */
package app.migration2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.settings.fragment.chat.migration.ChatMigrationHistoryFragment
import com.karumi.dexter.Dexter

internal class MigrationHistoryClickListener(
    private val fragment: ChatMigrationHistoryFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The storage permission is only requested up to API 29
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // The check uses the application instance as context, while the request uses the
            // fragment's context; requireContext throws if the fragment is detached.
            if (ContextCompat.checkSelfPermission(
                    VelvilixApp.instance,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Dexter.withContext(fragment.requireContext())
                    .withPermissions(ArrayList<String>().apply { add(Manifest.permission.WRITE_EXTERNAL_STORAGE) })
                    .withListener(MigrationPermissionListener(fragment)).check()
                return
            }
        }
        fragment.showScanMigrationDialog(fragment.requireContext(), fragment.dialogManager)
    }
}
