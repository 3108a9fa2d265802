/*
 * Matches rows by whole-object equality, then treats a matched pair as unchanged whenever its view
 * types agree.
 */
package app.groupinfo.adapter

import androidx.recyclerview.widget.DiffUtil
import app.groups.GroupInfoModel

class GroupInfoDiffCallback : DiffUtil.ItemCallback<GroupInfoModel>() {

    override fun areItemsTheSame(oldItem: GroupInfoModel, newItem: GroupInfoModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: GroupInfoModel, newItem: GroupInfoModel): Boolean {
        return oldItem.viewType == newItem.viewType
    }

}
