/*
 * Each invoke returns the result of ConversationActiveCommonFragment.createConnectivityReceiver,
 * so callers can defer building that receiver until they need it.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import kotlin.jvm.functions.Function0;

public final class ActiveCommonFragmentSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return ConversationActiveCommonFragment.createConnectivityReceiver();
    }
}
