/*
 * Click listener that reports GroupInfoEvent.PinConversation through the owning group actions
 * holder's item click listener, read through its getter on every click.
 */
package app.contactdetails.viewholder;

import android.view.View;

import app.groupinfo.adapter.GroupInfoEvent;

public final class SecondaryActionClickListener implements View.OnClickListener {
    public final GroupActionsViewHolder owner;

    public SecondaryActionClickListener(final GroupActionsViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.getItemClickListener().onItemClick(GroupInfoEvent.PinConversation.INSTANCE);
    }
}
