/*
 * Click listener for an invite button. A click calls onRefresh on the holder's listener, if one is
 * set.
 */
package app.contactlist.holders;

import android.view.View;

import app.chat.callbacks.RefreshListener;

public final class RefreshClickListener implements View.OnClickListener {
    public final InviteButtonHolder holder;

    public RefreshClickListener(InviteButtonHolder inviteButtonholder) {
        this.holder = inviteButtonholder;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so a listener assigned after binding still works.
        RefreshListener refreshListener = this.holder.listener;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
