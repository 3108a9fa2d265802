/*
 * On a tap, acts only when hasNonOwnJid accepts the item. It then resolves a contact through
 * getOrCreateContact and starts a call with type 1, using the holder's fragment for context,
 * activity and tag.
 */
package app.contacts.adapter2

import android.view.View
import app.call.bridge.ChatUtils2
import app.util4.simpleTagName
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment
import models.ContactItem

class InviteClickListener(
    val viewHolder : ContactViewHolder,
    val contactItem: ContactItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = viewHolder.messageAudioVideoCallListener
        val contactInfo = contactItem
        if (ViewContactCardFragment.hasNonOwnJid(contactInfo)) {
            val contact = ViewContactCardFragment.getOrCreateContact(contactInfo)
            // requireContext and requireActivity throw IllegalStateException if the fragment is no
            // longer attached when the tap arrives.
            ChatUtils2.startCallWithPermissions(1, contact, context.requireContext(),
                context.requireActivity(),context.simpleTagName)
        }
    }
}
