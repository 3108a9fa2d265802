/*
 * Binds one message reaction into a list row: it decides whether the reaction belongs to the
 * signed-in account, then fills in the name, avatar, emoji, a "self" label and the formatted
 * reaction time. bindItem drives everything and calls setUserImage for the avatar and
 * addOnClickListener for click handling. Only the account's own reactions get click listeners, and
 * those pass the adapter position to the shared OnItemClickListener.
 */
package com.app.velvilix.conversation.main.ui.conversation.reaction.details

import com.app.velvilix.conversation.main.xmpp.Jid
import app.avatar.ui.AvatarBinder
import app.call.bridge.ChatUtils2 as ChatUtils
import app.ui.binding.ReactionDetailsItemBinding
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import android.view.View
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.UIHelper

class MessageReactionDetailsViewHolder(
   private val binding: ReactionDetailsItemBinding,
   private val onItemClickListener: OnItemClickListener
) :
   BindingViewHolder<MessageReaction>(binding.root) {

   /**
    * Sets or clears the listener on every bind. Holders are recycled, so a row that once showed
    * the user's own reaction would otherwise keep its click listener.
    */
   private fun addOnClickListener(self: Boolean, view: View) {
      if (self) {
         view.setOnClickListener {
            onItemClickListener.onItemClick(bindingAdapterPosition, view)
         }
      } else {
         view.setOnClickListener(null)
      }
   }

   private fun setUserImage(self: Boolean, contact: Contact? = null) {
      binding.avatar.let {
         if (self) {
            // apply changes the returned account object itself, so the resource fallback stays on
            // that object after binding.
            AccountUtils.getAccountOrNull()?.apply {
               // Fall back to the resource when the account has no display name
               if (displayName.isNullOrBlank()) {
                  displayName = resource
               }
            }.let { account ->
               AvatarBinder.bindAvatar(it, account, false)
            }
         } else {
            AvatarBinder.bindAvatar(it, contact, false)
         }
      }
   }

   override fun bindItem(item: MessageReaction) {

      var userName: String
      // Compares against the bare JID string, so the account's resource part does not affect the
      // match with userId.
      val isCurrentSender = item.userId == AccountUtils.getAccountOrNull()?.jid?.asBareJid()
         ?.toString().orEmpty()

      if (isCurrentSender) {
         userName = itemView.context.getString(R.string.you)
      } else {
         // Uses the contact's display name, or String.ignoreStringCompanion() when the service
         // reference or the contact is null.
         userName =
            XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(Jid.of(
               item.userId))?.displayName ?: String.ignoreStringCompanion()
      }

      binding.name.text = userName

      if (isCurrentSender) {
         setUserImage(true)
      } else {
         // Looks up the same contact a second time; the name lookup above does not keep its
         // result.
         val contact = XmppConnectionService.xmppConnectionServiceRef
            ?.getContactByJid(Jid.of(item.userId))
         // If no contact is found for the JID, the JID's initials replace the previous avatar
         // (bindAvatar ignores a null model).
         if (contact == null) binding.avatar.loadAvatar(null, item.userId) else setUserImage(false, contact)
      }
      val reactionIcon = item.uniCode
      binding.uniCode.text = reactionIcon

      if (isCurrentSender) {
         binding.selfLabel.showView()
      } else {
         binding.selfLabel.hideView()
      }

      // The stored reaction time goes through ChatUtils.adjustTimeWithDelta before UIHelper
      // formats it for display.
      binding.time.text = UIHelper.customTimeForChat(binding.time.context,
         ChatUtils.adjustTimeWithDelta(item.reactionTime, true))

      addOnClickListener(isCurrentSender, binding.selfLabel)
      addOnClickListener(isCurrentSender, binding.uniCode)
      addOnClickListener(isCurrentSender, binding.rootView)
   }
}
