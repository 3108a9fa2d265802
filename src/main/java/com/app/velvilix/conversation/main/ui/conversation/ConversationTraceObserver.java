/*
 * Callback object that serves two interfaces from one untyped receiver. As an
 * ActivityResultCallback, b forwards the ActivityResult to onMediaEditorResult for a
 * NewConversationFragment receiver. As s1_2, a stores a millisecond timestamp in the AtomicLong
 * field of an a0_2 receiver. The method called therefore fixes which receiver class is required.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.sentry.U_2;
import io.sentry.V2_2;
import io.sentry.android.core.a0_2;
import io.sentry.s1_2;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public final class ConversationTraceObserver implements ActivityResultCallback, s1_2 {
    public final Object receiver;

    public ConversationTraceObserver(Object obj) {
        this.receiver = obj;
    }

    @Override
    public final void b(Object obj) {
        ConversationFragmentExtensionKt.onMediaEditorResult((NewConversationFragment) this.receiver, (ActivityResult) obj);
    }

    @Override
    public final void a(U_2 source) {
        AtomicLong counter = ((a0_2) this.receiver).a;
        // Only records the start time once, while the counter is still unset.
        if (counter.get() == 0L) {
            // If w() returns null or its date is null, the counter stays at 0, so a later call can
            // still set it; the Date is cloned before getTime is read.
            V2_2 current = source.w();
            if (current != null) {
                Date date = current.a;
                if ((date == null ? null : (Date) date.clone()) != null) {
                    counter.set(((Date) date.clone()).getTime());
                }
            }
        }
    }
}
