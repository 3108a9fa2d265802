package app.contactdetails.viewholder

import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TextItemBinding
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.utils.FormatUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Shows the group member count, updated while the lifecycle owner is started.
 */
class MemberCountViewHolder<ITEM>(
    private val binding: TextItemBinding,
    private val memberCount: StateFlow<Int>?,
    private val lifecycleOwner: LifecycleOwner?,
) : BindingViewHolder<ITEM>(binding.root) {

    private var job: Job? = null

    /**
     * Collection runs in the owner's lifecycleScope, not the holder's, so each rebind cancels
     * the previous collector before starting another on the same scope.
     */
    override fun bindItem(item: ITEM) {
        lifecycleOwner?.let { owner ->
            job?.cancel()
            job = owner.lifecycleScope.launch {
                launch {
                    // When memberCount is null the label is never set.
                    memberCount?.let { count ->
                        count.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED).collectLatest {
                            // The text reads count.value, not the emitted item. For example, a
                            // value of 1200 shows the group_members label followed by the
                            // formatted count in brackets.
                            binding.textView.text =
                                "${binding.root.context.getString(R.string.group_members)} (${
                                    FormatUtils.getFormattedNumber(count.value)
                                })"
                        }
                    }
                }
            }
        }
    }
}
