/*
 * A click callback that triggers the fragment's activity back press and does nothing when the
 * fragment has no activity.
 */
package app.groups.participants

import android.view.View
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment

class BackPressListener(val fragment: NewAddParticipantsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.activity
        activity?.onBackPressed()
    }
}
