/*
 * Shows or hides the controls row from the admin-privilege LiveData and routes its clicks through
 * a PrimaryItemClickListener. Each bindItem call sets the click listener first and then
 * re-registers the observer. Registration only happens when a lifecycle owner was supplied;
 * without one, the controls keep whatever visibility they already had.
 */
package app.contactdetails.viewholder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.groups.GroupInfoModel
import app.groupinfo.adapter.ItemClickListener
import app.ui.binding.ControlsBinding
import app.util4.hideView
import app.util4.showView

class ChatActionsViewHolder(private val binding: ControlsBinding, val itemClickListener: ItemClickListener,
                            val hasAdminPrivilege: LiveData<Boolean>, isClearChat: LiveData<Boolean>,
                            isExportChat: LiveData<Boolean>, lifecycleOwner: LifecycleOwner?) : ContactDetailsViewHolder<GroupInfoModel>
 (binding.root) {

    val lifecycleOwner: LifecycleOwner? = lifecycleOwner
    /**
     * Held in a field so that observeLiveData can remove this exact instance before observing
     * again; true shows the controls and false hides them.
     */
    private val adminPrivilegeObserver = Observer<Boolean> {
        if (it) {
            binding.controls.root.showView()
        } else {
            binding.controls.root.hideView()
        }
    }
    override fun observeLiveData() {

        lifecycleOwner?.let {
            // Each bind re-registers the same observer, so a recycled holder receives one callback
            // per change.
            hasAdminPrivilege.removeObserver(adminPrivilegeObserver)
            hasAdminPrivilege.observe(lifecycleOwner, adminPrivilegeObserver)
        }
    }

    override fun bindClickListeners() {
        binding.controls.root.setOnClickListener(PrimaryItemClickListener(this))
    }
    override fun bindItem(item: GroupInfoModel) {
        bindClickListeners()
        observeLiveData()
    }
}
