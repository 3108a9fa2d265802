/*
 * Routes a View click either to the send handler of a FragmentParentVelvilixAI or to closing a
 * HideChatDialogManager, chosen by the int given at construction. target is held as a Fragment and
 * cast in each branch, so a wrong pairing throws ClassCastException only when clicked.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot;

import app.keyboard.FeedbackPrompter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.velvilix.util.dialog.HideChatDialogManager;

import app.pin.PinVerificationListener;

public final class ParentFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment target;

    public ParentFragmentClickListener(Fragment fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p0) {
        // 0 sends from a FragmentParentVelvilixAI. Any other value treats target as a
        // HideChatDialogManager.
        switch (this.type) {
            case 0:
                // Passes the clicked view through to the static send handler along with the
                // fragment.
                FragmentParentVelvilixAI.onSendButtonClick((FragmentParentVelvilixAI) this.target, p0);
                return;
            default:
                HideChatDialogManager hideChatDialogManager = (HideChatDialogManager) this.target;
                // Runs in this order: FeedbackPrompter first, then dismiss, then the listener with
                // true. With no listener set, the dialog still closes.
                FeedbackPrompter.beforeDismiss(hideChatDialogManager);
                hideChatDialogManager.dismiss();
                PinVerificationListener pinVerificationListener = hideChatDialogManager.listener;
                if (pinVerificationListener != null) {
                    pinVerificationListener.onDismiss(true);
                    return;
                }
                return;
        }
    }
}
