/*
 * Supplies, each time it is invoked, whatever MessageUtils.initFirstLazyValue returns, without
 * caching it.
 */
package com.app.velvilix.conversation.main.utils;

import kotlin.jvm.functions.Function0;

public final class MessageFirstValueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return MessageUtils.initFirstLazyValue();
    }
}
