package app.status.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.profile.status.StatusListFragment

/**
 * The "add status" button of the status list: opens the screen where a new status is typed.
 */
class AddStatusClickListener(private val fragment: StatusListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.action_statusListFragment_to_setStatusFragment)
    }
}
