/*
 * Lists the groups in common from the listOfGroups passed in, one GroupItemViewHolder per entry
 * showing name, attender text and an icon loaded through Glide. Item count and binding both read
 * listOfGroups directly, so changes to that list show only after the adapter is notified. Taps
 * come back through onItemClick and are forwarded to itemClickListener as a
 * CommonGroupItemClickListener event carrying the tapped group.
 */
package app.groupinfo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.GroupItemBinding
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.ui.contactdetails.commongroup.GroupsInCommonData
import com.bumptech.glide.Glide
import image.ImageOptions

class GroupsInCommonAdapter(
    val listOfGroups: ArrayList<GroupsInCommonData>,
    val itemClickListener: ItemClickListener,
) : BaseRecyclerAdapter<GroupsInCommonData>(),
    OnItemClickListener {

    override fun createBaseViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<GroupsInCommonData> = GroupItemViewHolder(
            GroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

    override fun getItemCount(): Int = listOfGroups.size

    /**
     * position indexes the same listOfGroups used for binding, so it must still be in range when
     * the tap arrives.
     */
    override fun onItemClick(position: Int, view: View) {
        val item = listOfGroups[position]
        itemClickListener.onItemClick(GroupInfoEvent.CommonGroupItemClickListener(item))
    }

    override fun onItemLongClick(position: Int, view: View?) {
        // Nothing.
    }

    override fun onBindViewHolder(holder: BindingViewHolder<GroupsInCommonData>, position: Int) {
        val item = listOfGroups[position]
        holder.bindItem(item)
    }

    private inner class GroupItemViewHolder(
        val binding: GroupItemBinding,
    ) : BindingViewHolder<GroupsInCommonData>(binding.root) {
        override fun bindItem(item: GroupsInCommonData) {
            binding.groupName.text = item.groupName
            binding.groupAttender.text = item.groupAttender
            Glide
                .with(binding.root.context)
                .load(item.groupIcon)
                .placeholder(R.drawable.ic_default_group_avatar)
                .diskCacheStrategy(ImageOptions.cacheStrategy)
                .into(binding.groupIcon)
            // Registers the adapter as this holder's click handler on each bind, which routes taps
            // to onItemClick.
            setClickListener(this@GroupsInCommonAdapter)
        }
    }
}
