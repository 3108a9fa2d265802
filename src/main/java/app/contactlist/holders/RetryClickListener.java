/*
 * Click listener that triggers a refresh through the SearchResultHolder's avatarListener.
 */
package app.contactlist.holders;

import android.view.View;

import app.chat.callbacks.RefreshListener;

public final class RetryClickListener implements View.OnClickListener {
    public final SearchResultHolder holder;

    public RetryClickListener(SearchResultHolder searchResultholder) {
        this.holder = searchResultholder;
    }

    @Override
    public final void onClick(View view) {
        // This uses avatarListener, not rowListener. It is read per click, and null means no
        // refresh.
        RefreshListener refreshListener = this.holder.avatarListener;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
