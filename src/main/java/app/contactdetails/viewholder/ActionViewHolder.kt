/*
 * A view holder that ignores its item and only routes label clicks to an ItemOrDialogClickListener
 * built with this holder and 0. It observes no LiveData.
 */
package app.contactdetails.viewholder

import app.groups.GroupInfoModel
import app.groupinfo.adapter.ItemClickListener
import app.ui.binding.SimpleViewBinding

class ActionViewHolder(private val binding:SimpleViewBinding, val itemClickListener:ItemClickListener):ContactDetailsViewHolder<GroupInfoModel>
    (binding.root) {
    override fun observeLiveData() {

    }

    override fun bindClickListeners() {
        binding.labelView.setOnClickListener(  ItemOrDialogClickListener(this,0))
    }
    override fun bindItem(item: GroupInfoModel) {
        bindClickListeners()
    }
}
