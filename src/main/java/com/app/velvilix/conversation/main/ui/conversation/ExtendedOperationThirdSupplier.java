/*
 * Each invoke returns the list built by
 * ConversationCommonOperationExtendedFragment.createMutexMessagesList, deferring its creation
 * until the supplier is called.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import kotlin.jvm.functions.Function0;

public final class ExtendedOperationThirdSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return ConversationCommonOperationExtendedFragment.createMutexMessagesList();
    }
}
