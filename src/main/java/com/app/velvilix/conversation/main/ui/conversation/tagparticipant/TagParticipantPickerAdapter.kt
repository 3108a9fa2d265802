/*
 * Lists group participants for picking someone to tag. Updates are diffed asynchronously through
 * an AsyncListDiffer, and each row is a TagParticipantItemViewHolder that forwards clicks to
 * itemClick.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import app.ui.binding.TagParticipantBinding
import com.app.velvilix.base.BaseAdapter
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.MucOptions

class TagParticipantPickerAdapter(var itemClick: ((MucOptions.User?) -> Unit)?) :
    BaseAdapter<MucOptions.User>() {

    fun publishListToAdapter(list: List<MucOptions.User>) {
        // Swaps each user's contact for its clone() result before submitting; the user objects
        // themselves are kept and mutated, not copied.
        val cloned = list.map {
            if (it.contact != null) {
                it.contact = it.contact.clone() as Contact
            }
            it
        }
        differ.submitList(cloned)
    }


    /**
     * Rows count as the same item when realJid matches; two null items or two null jids also
     * match.
     */
    override fun checkItemsTheSame(
        oldItem: MucOptions.User?,
        newItem: MucOptions.User?
    ) = oldItem?.realJid == newItem?.realJid


    /**
     * Content is unchanged only when name, phone number and the contact's server and system names
     * all match; a missing contact on both sides compares equal.
     */
    override fun checkContentsTheSame(
        oldItem: MucOptions.User?,
        newItem: MucOptions.User?
    ) =
        oldItem?.name == newItem?.name &&
                oldItem?.phoneNumber == newItem?.phoneNumber &&
                oldItem?.contact?.serverName == newItem?.contact?.serverName &&
                oldItem?.contact?.systemName == newItem?.contact?.systemName

    override fun initializeDiffer() {
        differ = AsyncListDiffer(this, getMessageDiffUtils())
    }

    /**
     * Null means no payload for changed rows, which suits the empty payloadChanged in the view
     * holder.
     */
    override fun getPayload(oldItem: MucOptions.User?, newItem: MucOptions.User?): Any? {
        return null
    }

    override fun createBaseViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PayloadViewHolder<MucOptions.User> {
        val binding = TagParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagParticipantItemViewHolder(binding, itemClick)
    }

    /**
     * Creates the differ during construction, so it exists before the first publishListToAdapter
     * call.
     */
    init {
        initializeDiffer()
    }
}
