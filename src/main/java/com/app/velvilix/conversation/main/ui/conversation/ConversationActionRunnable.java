/*
 * Runnable that runs one of two actions picked by kind: the fragment's attach-file intent action,
 * or cancelling a coroutine job.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import coroutines.CoroutineJob;

public final class ConversationActionRunnable implements Runnable {
    public final Object target;
    // Selects which of the two wrapped actions runs.
    public final int kind;

    public ConversationActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kind 0 needs a ConversationActiveCommonFragment target; any other kind casts the target
        // to CoroutineJob and cancels it with a null cause.
        switch (this.kind) {
            case 0:
                ConversationActiveCommonFragment.invokeAttachFileIntentAction((ConversationActiveCommonFragment) this.target);
                return;
            default:
                ((CoroutineJob) this.target).cancel(null);
                return;
        }
    }
}
