package groupedit

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.coroutineScope
import app.call.bridge.FeatureFlags
import app.keyboard.hideKeyboard
import app.util4.showStringResToast
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.databinding.FragmentEditGroupInfoBinding
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import com.google.android.material.snackbar.Snackbar
import groupinfo.edit.presenter.NavigateBackClickListener
import groupinfo.edit.presenter.UpdateGroupDescriptionAction
import groupinfo.edit.presenter.UpdateGroupNameAction
import kotlinx.coroutines.launch

/**
 * Save action of the group/channel edit screen: the name and the description are each sent only
 * when they changed, then the screen is left. A blank name is not saved; without a network
 * nothing is sent.
 */
class SaveMenuItemClickListener(
    private val binding: FragmentEditGroupInfoBinding,
    private val fragment: GroupInfoEditFragment,
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.save) return true
        hideKeyboard(fragment)
        val name = binding.nameInput.text.toString()
        if (name.isBlank()) {
            Snackbar.make(binding.root, fragment.getString(R.string.please_enter_group_name), Snackbar.LENGTH_SHORT).show()
            return true
        }
        if (!FeatureFlags.isConnected()) {
            fragment.activity?.showStringResToast(R.string.no_network)
            return true
        }
        val description = fragment.groupInfoEditPresenter.members.getOrNull(1)?.text.orEmpty().trim()
        val isChannel = fragment.isFromChannel
        val conversation = VelvilixApp.getInstance().currentConversation
        // The updates run in the activity's scope, so they outlive this screen being left.
        val scope = fragment.requireActivity().lifecycle.coroutineScope
        if (StringUtils.changed(name, conversation?.name)) {
            scope.launch { UpdateGroupNameAction(name, isChannel).execute() }
        }
        if (StringUtils.changed(description, conversation?.description)) {
            conversation?.description = description
            scope.launch { UpdateGroupDescriptionAction(description, isChannel).execute() }
        }
        NavigateBackClickListener(binding, fragment).onClick(binding.root)
        return true
    }
}
