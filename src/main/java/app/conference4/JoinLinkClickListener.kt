/*
 * Click handler that gates a join-link attempt in a fixed order. While a call is in progress or
 * active, it shows a generic error toast and stops. Without a reachable network, it shows a
 * not-available dialog. Otherwise it asks Dexter to check the call permissions.
 */
package app.conference4

import android.view.View
import app.call.bridge.CallUtils
import app.call.bridge.ChatUtils2
import app.call.bridge.PermissionSettings
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.calling.conference.join_link.JoinNorneDexBottomSheetFragment
import com.huawei.hms.framework.common.NetworkUtil
import com.karumi.dexter.Dexter

class JoinLinkClickListener(private val fragment: JoinNorneDexBottomSheetFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (VelvilixApp.getAppContext().isCallInProgress(true) || VelvilixApp.getAppContext().isInCall()) {
            CallUtils.showGenericErrorToast()
            return
        }
        if (!NetworkUtil.isNetworkAvailable(fragment.requireContext())) {
            ChatUtils2.showNotAvailableDialog(fragment.requireContext())
            return
        }

        // What happens after the permission check is decided by the fragment's
        // PermissionsListener, not by this handler.
        Dexter.withContext(fragment.requireContext())
            .withPermissions(PermissionSettings.getCallPermissions(1))
            .withListener(JoinNorneDexBottomSheetFragment.PermissionsListener(fragment)).check()
    }
}
