/*
 * Click listener that ignores the clicked view and reports GroupInfoEvent.ShareLink through the
 * owning group actions holder's item click listener.
 */
package app.contactdetails.viewholder;

import android.view.View;

import app.groupinfo.adapter.GroupInfoEvent;

public final class ActionClickListener implements View.OnClickListener {
    public final GroupActionsViewHolder owner;

    public ActionClickListener(final GroupActionsViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.getItemClickListener().onItemClick(GroupInfoEvent.ShareLink.INSTANCE);
    }

}
