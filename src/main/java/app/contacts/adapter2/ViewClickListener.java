/*
 * Click handler that passes each click on to the holder's invite listener by calling onRefresh.
 */
package app.contacts.adapter2;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final ContactViewHolder presenter;

    public ViewClickListener(ContactViewHolder contactViewHolder) {
        this.presenter = contactViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The listener is fetched from the holder on every click, so replacing it on the holder
        // takes effect.
        this.presenter.getInviteClickListener().onRefresh();
    }
}
