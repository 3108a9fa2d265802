/*
 * Click listener for a search result row. A click passes the bound ContactItem to the holder's
 * rowListener onReject.
 */
package app.contactlist.holders;

import android.view.View;

import app.chat.callbacks.ContactActionListener;
import app.contactsync.ContactItem;

public final class ItemClickListener implements View.OnClickListener {
    public final ContactItem item;
    public final SearchResultHolder holder;

    public ItemClickListener(SearchResultHolder searchResultholder, ContactItem contactItem) {
        this.holder = searchResultholder;
        this.item = contactItem;
    }

    @Override
    public final void onClick(View view) {
        ContactItem contactItem = this.item;
        SearchResultHolder holder = this.holder;
        // The listener is read when clicked, not when built. This lets the holder set or replace
        // it after binding, and a null value drops the click silently.
        ContactActionListener contactActionListener = holder.rowListener;
        if (contactActionListener != null) {
            contactActionListener.onReject(contactItem);
        }
    }
}
