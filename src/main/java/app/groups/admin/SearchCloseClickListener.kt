/*
 * Handles the close click on the admin screen's search. It pops the navigation back stack unless
 * an expanded search view sits on an attached fragment view; in that case it only hides the search
 * view with a circular reveal.
 */
package app.groups.admin

import android.view.View
import androidx.navigation.fragment.findNavController
import app.call.bridge.ViewAnimations
import com.app.velvilix.ui.groups.fragments.FragmentManageAdminPermission

internal class SearchCloseClickListener(
    private val fragment: FragmentManageAdminPermission
) : View.OnClickListener {
    override fun onClick(v: View) {
        val sv = fragment.searchView
        if (sv == null) {
            fragment.findNavController().popBackStack()
        } else if (sv.isIconified || fragment.getView() == null || !fragment.getView()!!.isAttachedToWindow) {
            fragment.findNavController().popBackStack()
        } else {
            val ctx = fragment.requireContext()
            ViewAnimations.animateCircularReveal(sv, show = false, context = ctx)
        }
    }
}
