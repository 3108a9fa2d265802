/*
 * Binds two click listeners that wrap this holder. Then, once per holder, it observes isInRoom and
 * calls showView or hideView on both labels together. The bound item itself is unused.
 */
package app.contactdetails.viewholder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import app.ui.binding.LinearTextPairBinding
import app.util4.hideView
import app.util4.showView

/**
 * Leave group and report group actions, shown only while the user is in the room.
 */
class GroupActionsViewHolder(
    val binding: LinearTextPairBinding,
    val itemClickListener: ItemClickListener,
    val isInRoom: MutableLiveData<Boolean>,
    val lifecycleOwner: LifecycleOwner?,
) : ContactDetailsViewHolder<GroupInfoModel>(binding.root) {

    /**
     * Keeps rebinding from adding a second isInRoom observer, while the click listeners are simply
     * replaced on each bind.
     */
    private var isObserving = false

    public override fun bindClickListeners() {
        with(binding) {
            label1.setOnClickListener(ActionClickListener(this@GroupActionsViewHolder))
            label2.setOnClickListener(
                SecondaryActionClickListener(this@GroupActionsViewHolder),
            )
        }
    }

    override fun bindItem(item: GroupInfoModel) {
        bindClickListeners()
        observeLiveData()
    }

    public override fun observeLiveData() {
        if (isObserving) return
        // With a null lifecycleOwner nothing is observed and the flag stays false, so a later bind
        // tries again.
        lifecycleOwner?.let { owner ->
            isObserving = true
            isInRoom.observe(owner) { inRoom ->
                if (inRoom){
                    binding.label1.showView()
                    binding.label2.showView()
                }else {
                    binding.label1.hideView()
                    binding.label2.hideView()
                }
            }
        }
    }
}
