/*
 * Wraps a fragment, sticker and flag into a no-argument Kotlin function.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers;

import app.sticker2.Sticker;

import kotlin.jvm.functions.Function0;

public final class StickerClickAction implements Function0 {
    public final StickerFragment fragment;
    public final Sticker stickerArgument;
    public final boolean enabledFlag;

    public StickerClickAction(StickerFragment fragment, Sticker sticker, boolean flag) {
        this.fragment = fragment;
        this.stickerArgument = sticker;
        this.enabledFlag = flag;
    }

    @Override
    public final Object invoke() {
        // Each invoke forwards the same three captured values to the static dispatcher, so
        // repeated calls act on the same sticker.
        return StickerFragment.dispatchStickerClick(
                this.fragment,
                this.stickerArgument,
                this.enabledFlag
        );
    }
}
