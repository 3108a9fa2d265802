/*
 * Relays a participant row's toggle to its item click listener and picks the event from the new
 * checked state.
 */
package app.contactdetails.viewholder;

import android.widget.CompoundButton;

import app.groupinfo.adapter.GroupInfoEvent;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ParticipantViewHolder owner;

    public CheckedChangeListener(final ParticipantViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // A change on a button that is not currently shown sends no event.
        if (compoundButton.isShown()) {
            final ParticipantViewHolder owner = this.owner;
            // Checked sends UnblockContact; unchecked sends ExportChat.
            if (b) {
                owner.itemClickListener.onItemClick(GroupInfoEvent.UnblockContact.INSTANCE);
                return;
            }
            owner.itemClickListener.onItemClick(GroupInfoEvent.ExportChat.INSTANCE);
        }
    }

}
