/*
 * Runs one of two deferred actions on target, chosen by kind. One clears the long-pressed items of
 * a NewMessageAdapter. The other calls clear on the object returned by an r_2's b.a().
 */
package com.app.velvilix.conversation.main.ui.conversation;

import io.sentry.cache.r_2;
import io.sentry.SentryLevel;

import java.io.IOException;

public final class DeferredActionRunnable implements Runnable {
    // Selects which of the merged runnables runs.
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // kind 0 expects a NewMessageAdapter; any other kind treats target as an r_2.
                NewMessageAdapter.clearAllLongPressedItems((NewMessageAdapter) this.target);
                return;
            default:
                {
                    r_2 cache = (r_2) this.target;
                    try {
                        cache.b.a().clear();
                    } catch (IOException e) {
                        cache.a.getLogger().log(SentryLevel.ERROR, "Failed to clear breadcrumbs from file queue", e);
                    }
                    return;
                }
        }
    }
}
