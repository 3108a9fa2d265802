/*
 * Zero-argument function that returns NewConversationFragment.provideConversationId(), so that
 * static provider can be passed where a Function0 is expected.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import kotlin.jvm.functions.Function0;

public final class NewConversationIdSupplier implements Function0 {
    public NewConversationIdSupplier() {
    }

    @Override
    public final Object invoke() {
        return NewConversationFragment.provideConversationId();
    }
}
