/*
 * Zero-argument function that returns NewConversationFragment.provideDefault(), so that static
 * provider can be passed where a Function0 is expected.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import kotlin.jvm.functions.Function0;

public final class NewConversationDefaultSupplier implements Function0 {
    public NewConversationDefaultSupplier() {
    }

    @Override
    public final Object invoke() {
        return NewConversationFragment.provideDefault();
    }
}
