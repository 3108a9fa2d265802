/*
 * Click listener that sends GroupInfoEvent.ShowPrivacy through the owning group info holder's item
 * click listener, whatever view was clicked.
 */
package app.contactdetails.viewholder;

import android.view.View;

import app.groupinfo.adapter.GroupInfoEvent;

public final class DetailClickListener implements View.OnClickListener {
    public final GroupInfoViewHolder owner;

    public DetailClickListener(final GroupInfoViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.itemClickListener.onItemClick(GroupInfoEvent.ShowPrivacy.INSTANCE);
    }

}
