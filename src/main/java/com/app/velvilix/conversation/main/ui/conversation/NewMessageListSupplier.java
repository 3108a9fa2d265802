/*
 * Calls NewMessageAdapter.createMessageList() on each invoke and returns its result, taking no
 * arguments.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import kotlin.jvm.functions.Function0;

public final class NewMessageListSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return NewMessageAdapter.createMessageList();
    }
}
