/*
 * Click listener that tells the contact-permission holder's listener to toggle.
 */
package app.contactlist.holders;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final ContactPermissionHolder holder;

    public ViewClickListener(ContactPermissionHolder contactPermissionholder) {
        this.holder = contactPermissionholder;
    }

    @Override
    public final void onClick(View view) {
        // There is no null check, so contactPermissionListener must be set before any click.
        this.holder.contactPermissionListener.onToggle();
    }
}
