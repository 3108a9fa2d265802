package groupadmin

import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.ui.groups.fragments.FragmentManageAdminPermission

/**
 * A tap on the header avatar of the manage admins screen leaves the screen, as the toolbar's back
 * arrow does.
 */
class AvatarClickListener(private val fragment: FragmentManageAdminPermission) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.findNavController().popBackStack()
    }
}
