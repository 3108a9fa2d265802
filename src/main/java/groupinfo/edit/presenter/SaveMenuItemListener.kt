/*
 * Handles the toolbar save action on the group edit screen. It reads the name from etName and the
 * description from the view model's second edit item, and rejects a blank name with a snackbar.
 * Otherwise it shows a loading dialog, starts PopBackAfterDelay and launches an update only for
 * each field that StringUtils.changed reports as different from the current conversation. When
 * FeatureFlags.isDEB() is false, a no-network toast replaces all of this.
 */
package groupinfo.edit.presenter

import android.app.Activity
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentGroupInfoEditBinding
import app.util4.showStringResToast
import keyboard.hideKeyboard
import kotlinx.coroutines.launch
import app.call.bridge.FeatureFlags
import app.call.bridge.LoadingDialogHelper

class SaveMenuItemListener(
    private val binding: FragmentGroupInfoEditBinding,
    private val fragment: GroupInfoEditFragment,
) : Toolbar.OnMenuItemClickListener {
    /**
     * Returns true for every item, so all toolbar clicks count as handled, even items other than
     * btn_save.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        val btnSave = R.id.btn_save

        if (itemId == btnSave) {
            val groupInfoFragment = fragment

            groupInfoFragment.hideKeyboard()

            val name: String = binding.etName.text.toString()
            // editItems[1] holds the description. It is trimmed before it is compared and sent, so
            // leading or trailing spaces alone never count as a change.
            val description = groupInfoFragment.viewModel.editItems[1].value
            // Only the name is checked for blankness; an empty description is still saved.
            if (!name.isBlank()) {
                val trimmedDescription = description.trim().toString()
                with(groupInfoFragment) {
                    val editingGroup = isGroup
                    with(FeatureFlags) {
                        if (FeatureFlags.isDEB()) {
                            // The loading dialog is shown only while the fragment has an activity,
                            // but PopBackAfterDelay receives the same dialog and runs either way.
                            val loadingDialog = LoadingDialogHelper(null)
                            if (groupInfoFragment.activity != null) {
                                loadingDialog.show(groupInfoFragment.activity as Activity, groupInfoFragment.getString(R.string.saving_sth_wait))
                            }
                            // This uses the fragment's own lifecycleScope, not the view lifecycle
                            // scope.
                            groupInfoFragment.lifecycleScope.launch(groupInfoFragment.mainDispatcher) {
                                PopBackAfterDelay(loadingDialog, groupInfoFragment).run()
                            }
                            val currentConversation = VelvilixApp.getInstance().currentConversation

                            // The name update runs in viewModelScope and starts only when the name
                            // differs from the current conversation's name.
                            if (StringUtils.changed(name, currentConversation?.name?.toString())) {
                                groupInfoFragment.viewModel.viewModelScope.launch {
                                    UpdateGroupNameAction(name, editingGroup).run()
                                }
                            }
                            if (StringUtils.changed(
                                    trimmedDescription,
                                    VelvilixApp.getInstance().currentConversation?.description
                                )
                            ) {
                                // The new description is written into the in-memory conversation
                                // before its update starts, so later comparisons already see it.
                                VelvilixApp.getInstance().currentConversation?.description = trimmedDescription
                                val lifecycle = groupInfoFragment.requireActivity().lifecycle
                                // The activity's lifecycle scope outlives this fragment, so the
                                // description update keeps running if the fragment is destroyed.
                                lifecycle.coroutineScope.launch {
                                    UpdateGroupDescriptionAction(trimmedDescription, editingGroup).run()
                                }
                            }
                        } else {
                            val activity2 = groupInfoFragment.activity
                            if (activity2 != null) {
                                activity2.showStringResToast(R.string.no_network)
                            }
                        }
                    }
                }
                groupInfoFragment.hideKeyboard()
            } else {
                val restId = if (groupInfoFragment.isGroup) R.string.please_enter_group_name else R.string.please_enter_group_description
                val string = groupInfoFragment.getString(restId)
                val viewDataBinding = groupInfoFragment.viewDataBinding as FragmentGroupInfoEditBinding?
                if (null != viewDataBinding) {
                    // -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(viewDataBinding.layoutRoot, string, -1).show()
                }
            }
        }
        return true
    }
}
