/*
 * Shows the chosen group participants as avatar rows and hands each row's holder the fragment, so
 * that tapping a row's avatar icon can remove that participant.
 */
package creategroup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.avatar.ui.AvatarBinder
import app.contactsync.ContactItem
import com.app.velvilix.R
import com.app.velvilix.ui.groups.fragments.creategroup.CreateGroupFragment

class ParticipantListAdapter : RecyclerView.Adapter<ParticipantViewHolder>() {
    var participants = ArrayList<ContactItem>()
    /**
     * Must be assigned before the first bind, or reading this lateinit throws.
     */
    lateinit var fragment: CreateGroupFragment
    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        val contact = participants[position]
        holder.binding.avatar.invalidate()
        // Holders are recycled, so the fragment is set again on every bind rather than once at
        // creation.
        holder.fragment = fragment
        holder.binding.nameText.text = contact.name
        AvatarBinder.bindAvatar(
            holder.binding.avatar,
            contact,
            false
        )
        holder.binding.avatarIcon.setOnClickListener(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.avatar_row, parent, false)
        return ParticipantViewHolder(itemView)
    }

    /**
     * The count reads participants directly, so whoever replaces or edits the list must notify the
     * adapter.
     */
    override fun getItemCount(): Int = participants.size
}
