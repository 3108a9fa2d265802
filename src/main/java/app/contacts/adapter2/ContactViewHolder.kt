/*
 * Binds one contact-list row in one of two shapes chosen by rowType. Email rows show only the
 * address, an invite status and a placeholder avatar. Every other rowType is treated as a contact
 * whose contactInfo may be null. For a contact, a non-empty jid shows the chat/audio/video group,
 * dimmed to half alpha for the user's own jid, and hides the invite text. An empty jid does the
 * reverse, and an unavailable item hides both. The contact branch reattaches its click listeners
 * on each bind, each holding this holder and the item.
 */
package app.contacts.adapter2

import android.text.TextUtils
import app.ui.binding.ContactRowBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment
import app.ui.clicks.ContactActionClickListener
import models.ContactItem
import app.media5.ClickBinder

// -------------------- ContactViewHolder --------------------
class ContactViewHolder(
    val binding: ContactRowBinding,
    val inviteClickListener: ViewContactCardFragment,
    val messageAudioVideoCallListener: ViewContactCardFragment
    ) : BindingViewHolder<ContactItem>(binding.root) {
    override fun bindItem(item: ContactItem) {

        when (item.rowType) {

            // Both action areas are hidden for email rows, so only the text and avatar are
            // visible.
            ContactRowType.EMAIL.ordinal -> {
                binding.chatAudioVideoGroup.hideView()
                binding.textViewInvite.hideView()

                // Email rows show the address with an invite status
                binding.nameText.text = item.email
                // The status is read from resources through the row's root view, so it follows the
                // current locale.
                binding.statusText.text = binding.root.resources.getString(R.string.invite)
                binding.avatarIcon.setImageResource(R.drawable.placeholder_user_round)
            }

            else -> {
                // regular contact row; contactInfo may be missing
                val contact = item.contactInfo
                // With no contactInfo the name is set to null, which a TextView shows as empty.
                binding.nameText.text = contact?.name
                binding.statusText.text = binding.root.resources.getString(R.string.hey_there_using_messenger)
                binding.avatarIcon.setImageResource(R.drawable.placeholder)

                // Show or hide buttons based on whether a jid is present

                if (TextUtils.isEmpty(contact?.jid)) {
                    binding.chatAudioVideoGroup.hideView()
                    binding.textViewInvite.showView()
                } else {
                    binding.chatAudioVideoGroup.showView()

                    // The jid is known to be non-empty here. The let only unwraps the nullable
                    // chain.
                    contact?.jid?.let { lid ->
                        val isOwnJid = AccountUtils.isOwnJid(lid) // whether the jid belongs to the current user
                        if (isOwnJid) {
                            // Alpha is set in both branches because a recycled holder could
                            // otherwise keep 0.5 from a previous own-jid row.
                            ClickBinder.setGroupAlpha(binding.chatAudioVideoGroup, 0.5f)
                        }else{
                            ClickBinder.setGroupAlpha(binding.chatAudioVideoGroup, 1.0f)
                        }
                    }

                    binding.textViewInvite.hideView()
                }
                // Checked after the jid branch so that unavailability wins. For example, a jid
                // present with isAvailable false first shows the group, then hides it.
                val enable = item.isAvailable
                if (!enable){
                    binding.chatAudioVideoGroup.hideView()
                    binding.textViewInvite.hideView()

                }
                // Button actions
                binding.actionButton.setOnClickListener(ContactActionClickListener(1, this, item))
                // Listeners are replaced on every bind so taps use this row's item, not one from
                // an earlier binding.
                binding.inviteButton.setOnClickListener(InviteClickListener(this,item))
                binding.messageButton.setOnClickListener(MessageClickListener(this,item))
                binding.textViewInvite.setOnClickListener(ViewClickListener(this))
            }
        }
    }
}
