/*
 * Back-button handler for the edit screen: it pops the navigation back stack, or the parent
 * fragment manager's stack when the binding's root has no NavController.
 */
package groupinfo.edit.presenter

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import com.app.velvilix.databinding.FragmentEditGroupInfoBinding

class NavigateBackClickListener(
    private val binding: FragmentEditGroupInfoBinding,
    private val fragment: GroupInfoEditFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            Navigation.findNavController(binding.root).popBackStack()
        } catch (e: IllegalStateException) {
            val manager: FragmentManager = fragment.parentFragmentManager
            manager.popBackStack()
        }
    }
}
