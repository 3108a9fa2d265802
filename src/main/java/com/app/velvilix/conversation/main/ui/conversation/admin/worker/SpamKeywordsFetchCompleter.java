package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import io.sentry.U_2;
import io.sentry.k1_2;
import io.sentry.q1_2;

/**
 * One class serves two callbacks, and target must match whichever callback is used, or the cast
 * fails.
 */
public final class SpamKeywordsFetchCompleter implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, q1_2.a_2 {

    public final Object target;

    public SpamKeywordsFetchCompleter(Object obj) {
        this.target = obj;
    }

    // SpamMessageKeywordsFetchWorker lambda
    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        // target must be a SpamMessageKeywordsFetchWorker here, or the cast throws
        // ClassCastException.
        return SpamMessageKeywordsFetchWorker.attachCompleter((SpamMessageKeywordsFetchWorker) this.target, completer);
    }

    // Sentry callback: hands a new k1_2 to the wrapped U_2, ignoring the one passed in
    @Override
    public void a(k1_2 value) {
        // target must be a U_2 for this callback.
        k1_2 replacement = new k1_2();
        ((U_2) this.target).G(replacement);
    }
}
