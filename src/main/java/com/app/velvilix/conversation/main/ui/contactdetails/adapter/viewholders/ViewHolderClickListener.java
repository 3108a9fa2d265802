package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders;

import android.view.View;

import com.galtero.sdk.ui.cytaTra.CytaTraActivity;

/**
 * One listener class serves two targets, picked by type: 0 means a
 * ContactsPermissionsItemViewHolder, any other value means an CytaTraActivity.
 */
public final  class ViewHolderClickListener implements View.OnClickListener {
    public final int type;
    public final Object viewHolder;

    public ViewHolderClickListener(Object obj, int i) {
        this.type = i;
        this.viewHolder = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.viewHolder;
        // The cast must match type; a mismatched viewHolder fails with ClassCastException on
        // click, not at construction.
        switch (i) {
            case 0:
                ContactsPermissionsItemViewHolder.onRowClick((ContactsPermissionsItemViewHolder) obj, view);
                return;
            // Every non-zero type lands here, so the back press goes through the activity's
            // OnBackPressedDispatcher and its registered callbacks.
            default:
                // Reading the static field makes sure the activity class is initialised.
                int initMarker = CytaTraActivity.classInit;
                ((CytaTraActivity) obj).getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
