/*
 * A holder for separator rows that binds nothing: it registers no observers, sets no click
 * listeners and ignores its item.
 */
package app.contactdetails.viewholder

import app.groups.GroupInfoModel
import app.ui.binding.LinearRootBinding

class SeparatorViewHolder(binding: LinearRootBinding) : ContactDetailsViewHolder<GroupInfoModel>(binding.root) {
    override fun observeLiveData() {

    }

    override fun bindClickListeners() {

    }

    override fun bindItem(item: GroupInfoModel) {}
}
