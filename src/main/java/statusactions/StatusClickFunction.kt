package statusactions

import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.ui.groups.fragments.FragmentManageAdminPermission

/**
 * A tap on the header status text of the manage admins screen leaves the screen, like a tap on
 * the header avatar.
 */
class StatusClickFunction(private val fragment: FragmentManageAdminPermission) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController().popBackStack()
    }
}
