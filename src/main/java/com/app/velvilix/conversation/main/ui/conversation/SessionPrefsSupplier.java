/*
 * Returns, depending on kind, either a NewConversationFragment's chat activity view model or a
 * private SharedPreferences file reached through a SecureSettings' context.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import app.call.SecureSettings;

public final class SessionPrefsSupplier implements Function0 {
    // Selects which of the merged suppliers runs.
    public final int kind;

    public SessionPrefsSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // kind 0 casts source to NewConversationFragment, and any other value casts it to
        // SecureSettings. Source and kind must therefore match, or invoke throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ((NewConversationFragment) this.source).getChatActivityViewModel();
            default:
                Context context = ((SecureSettings) this.source).context;
                return context.getSharedPreferences("velvilix_session_prefs_file", Context.MODE_PRIVATE);
        }
    }

    public final Object source;
}
