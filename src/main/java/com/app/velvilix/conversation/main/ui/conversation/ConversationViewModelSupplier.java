/*
 * Returns NewConversationViewModel.getLinksUtilsInstance() on each invoke call, taking no input.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import kotlin.jvm.functions.Function0;

public final class ConversationViewModelSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return NewConversationViewModel.getLinksUtilsInstance();
    }
}
