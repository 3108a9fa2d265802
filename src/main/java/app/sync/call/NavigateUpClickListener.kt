package app.sync.call

import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.ui.indepedent.groupcalllogs.GroupCallLogDetailsFragment

/**
 * The back arrow of the group call log details: navigates up from the screen.
 */
class NavigateUpClickListener(private val fragment: GroupCallLogDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigateUp()
    }
}
