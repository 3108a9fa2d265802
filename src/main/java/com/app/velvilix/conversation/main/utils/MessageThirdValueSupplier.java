/*
 * Supplies, each time it is invoked, whatever MessageUtils.initThirdLazyValue returns, without
 * caching it.
 */
package com.app.velvilix.conversation.main.utils;

import kotlin.jvm.functions.Function0;

public final class MessageThirdValueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return MessageUtils.initThirdLazyValue();
    }
}
