/*
 * A view holder for a profile row showing groups-in-common and starred-message counts. On each
 * bind it reattaches click handlers that send ProfileAction.Groups or ProfileAction.Starred to the
 * listener. It also observes the two count LiveData values, which may come from outside, and
 * writes each new value into its row. Observers are tied to the given lifecycle owner and are
 * attached at most once per holder.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import com.app.velvilix.R
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.app.velvilix.R
import actions.ItemClickListener
import actions.ProfileAction
import items.ProfileItem
import databinding.ProfileGroupAndStarredBinding
import holders.BaseViewHolder

class ProfileGroupAndStarredViewHolder(
    private val binding: ProfileGroupAndStarredBinding,
    private val itemClickListener: ItemClickListener,
    private val starMessageCount: MutableLiveData<Int> = MutableLiveData(0),
    private val commonGroupCount: MutableLiveData<Int> = MutableLiveData(0),
    private val lifecycleOwner: LifecycleOwner?
) : BaseViewHolder<ProfileItem>(binding.root) {

    /**
     * Stays false while lifecycleOwner is null, so later binds retry attaching observers instead
     * of skipping them.
     */
    private var observersAttached = false

    override fun bindClickListeners() {
        binding.groups.root.setOnClickListener { itemClickListener.onItemClick(ProfileAction.Groups) }
        binding.starred.root.setOnClickListener { itemClickListener.onItemClick(ProfileAction.Starred) }
    }

    override fun observeLiveData() {
        if (observersAttached) return
        lifecycleOwner?.run {
            observersAttached = true
            starMessageCount.observe(this, Observer {
                binding.starred.count.text = it.toString()
            })

            commonGroupCount.observe(this, Observer {
                // The title is rewritten on every count change, so it is set only once a count has
                // been delivered.
                binding.groups.title.text =
                    binding.groups.root.context.getString(R.string.groupInCommon)
                binding.groups.count.text = it.toString()
            })
        }
    }

    /**
     * Listeners are attached again on every bind. Observers are added to the live data only once per
     * holder.
     */
    override fun bindItem(item: ProfileItem) {
        bindClickListeners()
        observeLiveData()
    }
}
