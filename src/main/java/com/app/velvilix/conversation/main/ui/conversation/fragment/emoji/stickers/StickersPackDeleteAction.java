/*
 * Wraps a StickersPack into a one-argument Kotlin function that tests another pack against it.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers;

import com.velvilix.data.local.entity.stickers.StickersPack;

import kotlin.jvm.functions.Function1;

public final class StickersPackDeleteAction implements Function1 {
    public final StickersPack stickersPack;

    public StickersPackDeleteAction(StickersPack stickersPack) {
        this.stickersPack = stickersPack;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a StickersPack; the result comes from matchesPack with the stored
        // pack first.
        return StickerFragmentViewModel$deleteStickersFromMemoryAndDB$1$3.matchesPack(this.stickersPack, (StickersPack) obj);
    }
}
