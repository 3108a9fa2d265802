/*
 * Click listener that sends GroupInfoEvent.OpenAvatar through the owning group info holder's item
 * click listener on any click.
 */
package app.contactdetails.viewholder;

import android.view.View;

import app.groupinfo.adapter.GroupInfoEvent;

public final class OptionClickListener implements View.OnClickListener {
    public final GroupInfoViewHolder owner;

    public OptionClickListener(final GroupInfoViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.itemClickListener.onItemClick(GroupInfoEvent.OpenAvatar.INSTANCE);
    }

}
