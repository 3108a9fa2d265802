/*
 * Runnable that, by kind, either shows the report failure of a ReportContactDialogFragment or
 * cancels a notification through a NotificationManager.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import android.app.NotificationManager;

import com.app.velvilix.conversation.main.calling.receivers.ReplyNotificationReceiver;

public final class SwitchRunnable implements Runnable {
    public final Object target;
    // Selects which of the two wrapped actions runs.
    public final int kind;

    public SwitchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kind 0 needs a ReportContactDialogFragment target; any other kind treats the target as a
        // NotificationManager, and a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                ReportContactDialogFragment.showReportFailure((ReportContactDialogFragment) this.target);
                return;
            default:
                ReplyNotificationReceiver.cancelNotification((NotificationManager) this.target);
                return;
        }
    }
}
