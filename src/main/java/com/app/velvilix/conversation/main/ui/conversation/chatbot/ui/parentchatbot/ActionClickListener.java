/*
 * Routes one View click to one of three actions, chosen by the int given at construction, and
 * casts target to the type that action needs. A mismatched pair of type and target does not fail
 * when the listener is built; it throws ClassCastException only when the click happens.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot;

import android.view.View;

import com.app.velvilix.util.dialog.QRCodeContactDialogManager;
import com.galtero.sdk.ui.notification.NotificationListActivity;

import com.app.velvilix.util.dialog.ContactDialogListener;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field declarations.
     */
    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p0) {
        Object value = this.target;
        // 0 expects FragmentParentVelvilixAI and 1 expects QRCodeContactDialogManager. Every other
        // value expects NotificationListActivity.
        switch (this.type) {
            case 0:
                ((FragmentParentVelvilixAI) value).stopTextToSpeech();
                return;
            case 1:
                QRCodeContactDialogManager qRCodeContactDialogManager = (QRCodeContactDialogManager) value;
                // The callback is optional. With none set, the click only dismisses the dialog.
                ContactDialogListener contactDialogListener = qRCodeContactDialogManager.getCallback();
                if (contactDialogListener != null) {
                    contactDialogListener.onContinue();
                }
                // dismiss is called only after onContinue has returned.
                qRCodeContactDialogManager.dismiss();
                return;
            default:
                int i = NotificationListActivity.instanceCounter;
                ((NotificationListActivity) value).getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
