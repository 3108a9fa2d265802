/*
 * Click listener shared by two uses and chosen by mode. Mode 0 reports MuteNotifications through
 * an ActionViewHolder's item click listener. Any other mode dismisses the dialog held by a
 * CallFeedbackDialogManager.
 */
package app.contactdetails.viewholder;

import android.app.Dialog;
import android.view.View;

import app.groupinfo.adapter.GroupInfoEvent;

import com.app.velvilix.util.dialog.feedback.CallFeedbackDialogManager;

public final class ItemOrDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ItemOrDialogClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final Object target = this.target;
        switch (this.mode) {
            default:
                final Dialog dialog = ((CallFeedbackDialogManager) target).getDialog();
                // getDialog can return null, so dismiss is called only when a dialog is present.
                if(dialog != null) {
                    dialog.dismiss();
                }
                return;
            case 0:
                ((ActionViewHolder) target).getItemClickListener().onItemClick(GroupInfoEvent.MuteNotifications.INSTANCE);
        }
    }
}
