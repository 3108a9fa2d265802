/*
 * Each invoke returns the result of
 * ConversationCommonOperationExtendedFragment.createCollageUndoMessageDelegate, letting callers
 * defer creating that delegate.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import kotlin.jvm.functions.Function0;

public final class ExtendedOperationSecondSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return ConversationCommonOperationExtendedFragment.createCollageUndoMessageDelegate();
    }
}
