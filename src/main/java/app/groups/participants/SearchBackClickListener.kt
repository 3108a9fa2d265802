/*
 * Handles a back click on the search toolbar. An expanded search view that is still attached
 * closes with a reverse circular reveal. In every other case, including when there is no search
 * view, the host activity gets a back press.
 */
package app.groups.participants

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.call.bridge.ViewAnimations
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment

class SearchBackClickListener(private val fragment: NewAddParticipantsFragment, toolbar: Toolbar) : View.OnClickListener {

    override fun onClick(p0: View?) {
        val searchView = fragment.searchView
        if (searchView != null) {
            if (searchView.isIconified || !searchView.isAttachedToWindow) {
                fragment.activity?.onBackPressed()
            } else {
                ViewAnimations.animateCircularReveal(searchView, false, fragment.requireContext())
            }
        } else {
            fragment.activity?.onBackPressed()
        }
    }

}
