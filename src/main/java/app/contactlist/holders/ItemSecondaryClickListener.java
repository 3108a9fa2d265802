/*
 * Click listener for a contact row's secondary action. A click passes the bound item to the
 * holder's listener onAccept.
 */
package app.contactlist.holders;

import android.view.View;

import app.chat.callbacks.ContactActionListener;
import app.contactsync.ContactItem;

public final class ItemSecondaryClickListener implements View.OnClickListener {
    public final Object item;
    public final ContactItemHolder holder;

    public ItemSecondaryClickListener(ContactItemHolder contactItemholder, Object item) {
        this.holder = contactItemholder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ContactItemHolder holder = this.holder;
        // Read at click time. Null skips the call, and the item cast below only runs once a
        // listener exists.
        ContactActionListener contactActionListener = holder.listener;
        if (contactActionListener != null) {
            contactActionListener.onAccept((ContactItem) this.item);
        }
    }
}
