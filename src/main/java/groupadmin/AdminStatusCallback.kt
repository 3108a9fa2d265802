package groupadmin

import androidx.navigation.fragment.findNavController
import com.app.velvilix.ui.groups.fragments.FragmentManageAdminPermission

/**
 * Observes the user's admin status on the manage admins screen: a user who is no longer an admin
 * may not change admins, so the screen is left.
 */
class AdminStatusCallback(private val fragment: FragmentManageAdminPermission) : (Boolean) -> Unit {
    override fun invoke(isAdmin: Boolean) {
        if (!isAdmin) {
            fragment.findNavController().popBackStack()
        }
    }
}
