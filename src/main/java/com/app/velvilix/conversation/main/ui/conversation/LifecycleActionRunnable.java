/*
 * Runnable choosing by kind between attaching a file for a ConversationActiveCommonFragment and
 * removing the observer of a Sentry AppLifecycleIntegration.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import io.sentry.android.core.AppLifecycleIntegration;

public final class LifecycleActionRunnable implements Runnable {
    public final Object target;
    // Selects which of the two wrapped actions runs.
    public final int kind;

    public LifecycleActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kind 0 casts the target to ConversationActiveCommonFragment; every other kind casts it
        // to AppLifecycleIntegration, so the target must match its kind.
        switch (this.kind) {
            case 0:
                ConversationActiveCommonFragment$attachFileToConversation$1$3.attach((ConversationActiveCommonFragment) this.target);
                return;
            default:
                ((AppLifecycleIntegration) this.target).removeObserver();
                return;
        }
    }
}
