/*
 * Wires four click targets and four LiveData observers onto a FourPanelBinding. The observers are
 * registered once per holder, guarded by isObserving, while the listeners are reset on every bind.
 * A mute change is handed to ConversationStateCallback kind 0, which rereads the current
 * conversation to set the footer switch and text. The star count is formatted into actions.label.
 */
package app.contactdetails.viewholder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import app.ui.binding.FourPanelBinding
import app.util4.hideView
import app.util4.showView
import app.amount.sheet.VisibilityOrErrorCallback
import com.app.velvilix.conversation.main.utils.FormatUtils

/**
 * Group settings section with the mute switch, the starred message count and
 * an entry that only admins see.
 */
class ParticipantViewHolder(
    val binding: FourPanelBinding,
    @JvmField val itemClickListener: ItemClickListener,
    val isInRoom: MutableLiveData<Boolean>,
    val isMuted: MutableLiveData<Boolean>,
    val hasAdminPrivilege: MutableLiveData<Boolean>,
    val starMessageCount: LiveData<Int>,
    val lifecycleOwner: LifecycleOwner?,
) : ContactDetailsViewHolder<GroupInfoModel>(binding.root) {

    private var isObserving = false

    public override fun bindClickListeners() {
        with(binding) {
            body.root.setOnClickListener(MenuClickListener(this@ParticipantViewHolder))
            header.root.setOnClickListener(
                SettingsClickListener(this@ParticipantViewHolder),
            )
            actions.root.setOnClickListener(
                ShareClickListener(this@ParticipantViewHolder),
            )
            // Android also calls this listener when ConversationStateCallback sets isChecked from
            // code, if the checked state actually changes.
            footer.toggleSwitch.setOnCheckedChangeListener(
                CheckedChangeListener(this@ParticipantViewHolder),
            )
        }
    }

    override fun bindItem(item: GroupInfoModel) {
        bindClickListeners()
        observeLiveData()
    }

    public override fun observeLiveData() {
        if (isObserving) return
        // When lifecycleOwner is null no observer is added and the flag stays unset, so a later
        // bind tries again.
        lifecycleOwner?.let { owner ->
            isObserving = true
            isInRoom.observe(owner, VisibilityOrErrorCallback(this, 1))
            isMuted.observe(owner, ConversationStateCallback(this, 0))

            starMessageCount.observe(owner) { count ->
                with(binding) {
                    actions.label.text = FormatUtils.getFormattedNumber(count)
                }
            }
            // Only admins see the header entry
            hasAdminPrivilege.observe(owner) { hasAdmin ->
                binding.header.root.run {
                    if (hasAdmin) showView() else hideView()
                }
            }
        }
    }
}
