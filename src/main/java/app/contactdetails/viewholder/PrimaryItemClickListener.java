/*
 * Click listener that reports GroupInfoEvent.ReportGroup via the owning chat actions holder's item
 * click listener, read through its getter on each click.
 */
package app.contactdetails.viewholder;

import android.view.View;

import app.groupinfo.adapter.GroupInfoEvent;

public final class PrimaryItemClickListener implements View.OnClickListener {
    public final ChatActionsViewHolder owner;

    public PrimaryItemClickListener(final ChatActionsViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.getItemClickListener().onItemClick(GroupInfoEvent.ReportGroup.INSTANCE);
    }

}
