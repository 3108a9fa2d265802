/*
 * Lists MucOptions.User members with a row layout chosen from the adapter's mediaType: admin rows,
 * member rows with a count row at position 0, or header rows for other types and null items. Row
 * ids come from each member's numeric system name where one exists, else from random ids cached in
 * stableIds. Diffs go through GroupMemberDiffCallback.
 */
package app.groupinfo.adapter

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarListItemBinding
import app.ui.binding.TextItemBinding
import app.ui.binding.TextViewBinding
import app.contactdetails.viewholder.MemberCountViewHolder
import app.contactdetails.viewholder.MemberViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.velvilix.base.BindingViewHolder
import kotlinx.coroutines.flow.StateFlow
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.MediaType
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.HeaderViewHolder
import kotlin.random.Random

class GroupMembersAdapter<ITEM>(
    private val clickListener: OnItemClickListener?,
    private val mediaType: MediaType,
    private val countFlow: StateFlow<Int>?
) : ListAdapter<MucOptions.User, RecyclerView.ViewHolder>(GroupMemberDiffCallback()) {

    /**
     * Fixed at false, so under GROUP_MEMBERS position 0 is always the count row, and getItemId
     * always gives position 0 the cached random id.
     */
    private val showCountHeader = false

    override fun getItemViewType(position: Int): Int {
        // A null item gives HEADER. Any mediaType other than GROUP_ADMIN or GROUP_MEMBERS gives
        // GROUP_MEMBERS_FOR_CALL, which onCreateViewHolder's else branch also renders as a header.
        return when(getItem(position)) {
            null -> MediaType.HEADER.ordinal
            else -> when (mediaType) {
                MediaType.GROUP_ADMIN -> MediaType.GROUP_ADMIN.ordinal
                MediaType.GROUP_MEMBERS -> if (position == 0 && !showCountHeader) {
                    MediaType.GROUP_MEMBERS_COUNT.ordinal
                } else {
                    MediaType.GROUP_MEMBERS_PARTICIPANTS.ordinal
                }
                else -> MediaType.GROUP_MEMBERS_FOR_CALL.ordinal
            }
        }
    }

    private var itemClickCallback: ((ITEM) -> Unit)? = null
    /**
     * Random ids cached per user, so rows without a usable system name keep one id across
     * rebinds until the adapter is rebuilt.
     */
    private val stableIds = mutableMapOf<Int, Any>()

    init {
        setHasStableIds(true)
    }

    // Members use their numeric system name as id; anything else gets a random id kept per user
    override fun getItemId(position: Int): Long {
        if (position == 0 && !showCountHeader) {
            // Cached under key 0, so this row keeps one id for the adapter's lifetime whatever the
            // mediaType.
            return stableIds.getOrPut(position) { Random.nextLong() } as Long
        }
        val member = currentList[position]
        // Example: a system name of "+4915112345" loses the plus and yields 4915112345. A
        // non-numeric name or a missing contact falls back to a random id cached under the
        // member's hashCode.
        return member?.let { user -> user.contact?.systemName?.let { it.removePrefix("+").toLongOrNull() } }
            ?: stableIds.getOrPut(member?.hashCode() ?: position) { Random.nextLong() } as Long
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast. The list holds MucOptions.User, so ITEM must be the type the holders'
        // bindItem actually handles.
        val item = getItem(position) as ITEM
        (holder as BindingViewHolder<ITEM>).bindItem(item)
    }
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when(type){
            MediaType.GROUP_ADMIN.ordinal -> {
                val binding = AvatarListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                MemberViewHolder<ITEM>(binding, MediaType.GROUP_ADMIN).apply {
                    setItemClickListener(clickListener)
                }
            }
            MediaType.GROUP_MEMBERS_COUNT.ordinal -> {
                val binding = TextItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                // The count row gets countFlow, which may be null, together with the parent's
                // lifecycle owner, which may also be null.
                MemberCountViewHolder<ITEM>(binding, countFlow, parent.findViewTreeLifecycleOwner())
            }
            MediaType.GROUP_MEMBERS_PARTICIPANTS.ordinal -> {
                val binding = AvatarListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                MemberViewHolder<ITEM>(binding, MediaType.GROUP_MEMBERS).apply {
                    setItemClickListener(clickListener)
                }
            }
            else -> {
                val binding = TextViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                HeaderViewHolder<ITEM>(binding)
            }
        }
    }
}
