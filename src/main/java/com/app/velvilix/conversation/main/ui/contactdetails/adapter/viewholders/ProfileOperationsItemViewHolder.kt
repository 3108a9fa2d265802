/*
 * A two-text contact-details row that turns taps into events: the subtitle sends ShowMedia and the
 * title sends SearchMessages. While a lifecycle owner is present, the subtitle text follows
 * isBlocked. Every bind reattaches both listeners, but the observer is registered only on the
 * first bind that has an owner.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ui.binding.TwoTextRowBinding
import app.groupinfo.adapter.GroupInfoEvent
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import app.contactdetails.viewholder.ContactDetailsViewHolder
import com.app.velvilix.R

class ProfileOperationsItemViewHolder(
    private val binding: TwoTextRowBinding,
    private val isBlocked: MutableLiveData<Boolean> = MutableLiveData(false),
    private val itemClickListener: ItemClickListener,
    private val lifecycleOwner: LifecycleOwner?
) :
    ContactDetailsViewHolder<GroupInfoModel>(binding.root) {
    /**
     * Keeps a rebound holder from adding a second observer to isBlocked.
     */
    private var isObserving = false
    override fun bindClickListeners() {
        binding.subtitleView.setOnClickListener { itemClickListener.onItemClick(GroupInfoEvent.ShowMedia) }
        binding.titleView.setOnClickListener {
            itemClickListener.onItemClick(
                GroupInfoEvent.SearchMessages
            )
        }
    }

    override fun observeLiveData() {
        if (isObserving) return
        lifecycleOwner?.let {
            isObserving = true
            // LiveData delivers its current value once the owner is started, so with the default
            // false the label first shows the block string, and it switches to unblock when the
            // value becomes true.
            isBlocked.observe(it) {
                binding.subtitleView.text = if (it) rootView.context.getString(R.string.unblock) else rootView.context.getString(R.string.block)
            }
        }
    }

    override fun bindItem(item: GroupInfoModel) {
        bindClickListeners()
        observeLiveData()
    }
}
