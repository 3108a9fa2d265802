/*
 * Supplies, on each invoke, whatever EmojiUtils.getSharedEmojiBlocks returns.
 */
package com.app.velvilix.conversation.main.utils;

import kotlin.jvm.functions.Function0;

public final class EmojiSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return EmojiUtils.getSharedEmojiBlocks();
    }
}
