/*
 * Click listener for a contact row. On click it passes the bound ContactItem to onMute on the
 * ContactActionListener that the holder keeps in extraBinding.
 */
package app.contacts.clicks;

import android.view.View;

import app.chat.callbacks.ContactActionListener;
import app.contactsync.ContactItem;

public final class ContactClickListener implements View.OnClickListener {
    public final ContactItemViewHolder holder;
    public final ContactItem contact;

    public ContactClickListener(ContactItemViewHolder contactItemViewHolder, ContactItem contactItem) {
        this.holder = contactItemViewHolder;
        this.contact = contactItem;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, not at construction, so one set on the holder later
        // still gets the event. When none is set, the click does nothing.
        ContactActionListener contactActionListener = this.holder.extraBinding;
        if (contactActionListener != null) {
            contactActionListener.onMute(this.contact);
        }
    }
}
