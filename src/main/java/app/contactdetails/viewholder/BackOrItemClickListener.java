/*
 * Click listener that serves two unrelated screens with one class; the mode fixed at construction
 * decides how the stored target is cast and what a click does.
 */
package app.contactdetails.viewholder;

import android.view.View;

import app.groupinfo.adapter.GroupInfoEvent;

import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity;

public final class BackOrItemClickListener implements View.OnClickListener {
    public final int mode;
    public final View.OnClickListener target;

    public BackOrItemClickListener(final int mode, final View.OnClickListener target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final View.OnClickListener target = this.target;
        // Mode 0 needs a GroupInfoViewHolder target and sends AddMembers. Any other mode needs a
        // TransactionListActivity target and triggers its back dispatcher. A target of the other
        // type throws ClassCastException.
        switch (this.mode) {
            default:
                ((TransactionListActivity) target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 0:
                ((GroupInfoViewHolder) target).itemClickListener.onItemClick(GroupInfoEvent.AddMembers.INSTANCE);
        }
    }
}
