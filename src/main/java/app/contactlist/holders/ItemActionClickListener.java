/*
 * Click listener tied to one ContactItemHolder row. A click hands the row's item, as a
 * ContactItem, to the holder's listener onMute.
 */
package app.contactlist.holders;

import android.view.View;

import app.chat.callbacks.ContactActionListener;
import app.contactsync.ContactItem;

public final class ItemActionClickListener implements View.OnClickListener {
    public final Object item;
    public final ContactItemHolder holder;

    public ItemActionClickListener(ContactItemHolder contactItemholder, Object item) {
        this.holder = contactItemholder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ContactItemHolder holder = this.holder;
        // The listener is read at click time, so one set after binding still receives the click.
        // While it is null the click is ignored.
        ContactActionListener contactActionListener = holder.listener;
        if (contactActionListener != null) {
            // The item is kept as Object, so a wrong type only fails here, on click.
            contactActionListener.onMute((ContactItem) this.item);
        }
    }
}
