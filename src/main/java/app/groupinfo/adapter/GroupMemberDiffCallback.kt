/*
 * Tells the members list whether a user row can be reused and whether it must be rebound.
 */
package app.groupinfo.adapter

import androidx.recyclerview.widget.DiffUtil
import com.app.velvilix.conversation.main.entities.MucOptions

class GroupMemberDiffCallback : DiffUtil.ItemCallback<MucOptions.User>() {

    override fun areItemsTheSame(oldItem: MucOptions.User, newItem: MucOptions.User): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MucOptions.User, newItem: MucOptions.User): Boolean {
        return when {
            // When neither user has a fullJid, the pair always counts as unchanged. Otherwise
            // realJid, affiliation name, contact names, avatar and profile photo must all match,
            // with case-sensitive string checks where two nulls count as equal. The contacts'
            // clones must also be equal, unless the old contact is null.
            oldItem.fullJid != null || newItem.fullJid != null -> oldItem.realJid == newItem.realJid
                    && oldItem.affiliation.name == newItem.affiliation.name
                    && oldItem.affiliation.name == newItem.affiliation.name
                    && (oldItem.contact?.systemName).equals(newItem.contact?.systemName, false)
                    && (oldItem.contact?.displayName).equals(newItem.contact?.displayName, false)
                    && (oldItem.contact?.account?.avatar).equals(newItem.contact?.account?.avatar, false)
                    && oldItem.contact?.profilePhoto == newItem.contact?.profilePhoto
                    && (oldItem.contact?.clone()?.let { it == newItem.contact?.clone() } ?: true)
            else -> true
        }
    }
}
