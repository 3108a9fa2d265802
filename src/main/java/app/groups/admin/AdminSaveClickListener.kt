/*
 * Handles the save click on the admin-permission screen: when at least one admin is selected and a
 * current conversation exists, it launches the fragment's permission-update coroutine if
 * connected, and otherwise shows a not-available dialog.
 */
package app.groups.admin

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.call.bridge.ChatUtils2
import app.call.bridge.FeatureFlags
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.groups.fragments.FragmentManageAdminPermission
import kotlinx.coroutines.launch

internal class AdminSaveClickListener(private val fragment: FragmentManageAdminPermission) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no selected admins or no current conversation, the click does nothing and gives no
        // feedback.
        if (fragment.getSelectedAdmins().isNotEmpty() && VelvilixApp.instance.currentConversation != null) {
            if (FeatureFlags.isConnected()) {
                // Running in the fragment's lifecycleScope ties the update to the fragment's
                // lifecycle.
                fragment.lifecycleScope.launch(
                    context = fragment.ioDispatcher,
                    block = FragmentManageAdminPermission.PermissionUpdateCoroutine(fragment)
                )
            } else {
                ChatUtils2.showNotAvailableDialog(fragment.requireContext())
            }
        }
    }
}
