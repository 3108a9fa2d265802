/*
 * Click listener that sends GroupInfoEvent.BlockContact through the owning participant holder's
 * item click listener on any click.
 */
package app.contactdetails.viewholder;

import android.view.View;

import app.groupinfo.adapter.GroupInfoEvent;

public final class MenuClickListener implements View.OnClickListener {
    public final ParticipantViewHolder owner;

    public MenuClickListener(final ParticipantViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.itemClickListener.onItemClick(GroupInfoEvent.BlockContact.INSTANCE);
    }

}
