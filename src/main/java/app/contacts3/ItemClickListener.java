/*
 * Forwards a click on a contact row to the listener held by its ContactViewHolder, passing the
 * row's current adapter position and the ContactItem captured when the listener was created.
 */
package app.contacts3;

import android.view.View;

import app.contactsync.ContactItem;

public final class ItemClickListener implements View.OnClickListener {

    public final ContactViewHolder holder;
    public final ContactItem item;

    public ItemClickListener(ContactViewHolder holder, ContactItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ContactClickListener listener = holder.getListener();
        // With no listener set on the holder, the click is ignored.
        if (listener != null) {
            // The position is read at click time, not bind time, so it reflects later moves;
            // RecyclerView reports NO_POSITION (-1) if the holder is no longer bound.
            listener.onContactClick(holder.getBindingAdapterPosition(), item);
        }
    }
}
