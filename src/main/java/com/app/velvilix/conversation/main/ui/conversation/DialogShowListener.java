/*
 * Dialog show listener that forwards the shown DialogInterface to
 * NewConversationFragment.onDialogShown once the dialog appears.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        NewConversationFragment.onDialogShown(dialogInterface);
    }
}
