/*
 * Returns one of two objects on demand, chosen by kind: either a view model taken from a
 * NewConversationFragment, or a private SharedPreferences file opened from a SecureSettings'
 * context.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import app.call.SecureSettings;

public final class ConversationLookupSupplier implements Function0 {
    // Selects which of the merged suppliers runs.
    public final int kind;

    public ConversationLookupSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // kind 0 requires source to be a NewConversationFragment; otherwise the cast
                // throws ClassCastException.
                return ((NewConversationFragment) this.source).getConversationOperationViewModel();
            default:
                // Every kind other than 0 ends up here, so source must then be a SecureSettings.
                Context context = ((SecureSettings) this.source).context;
                return context.getSharedPreferences("conversation_cache_prefs", Context.MODE_PRIVATE);
        }
    }

    public final Object source;
}
