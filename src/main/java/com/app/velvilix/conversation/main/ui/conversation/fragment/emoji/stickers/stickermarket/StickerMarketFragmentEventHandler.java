/*
 * Adapts a sticker-pack download callback into a Function1. It captures a pack, a fragment and an
 * event, and when invoked casts its argument to Outcome and forwards all four to
 * StickerMarketFragment.onStickerPackDownloadResult, returning that method's result.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket;

import com.velvilix.data.local.entity.stickers.StickersPack;

import kotlin.jvm.functions.Function1;

import app.call.Outcome;

public final class StickerMarketFragmentEventHandler implements Function1 {
    public final StickersPack pack;
    public final StickerMarketFragment fragment;
    public final StickerEvent event;

    public StickerMarketFragmentEventHandler(StickerMarketFragment fragment, StickerEvent event, StickersPack pack) {
        this.pack = pack;
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final Object invoke(Object object) {
        // An argument that is not an Outcome fails here with ClassCastException.
        Outcome it = (Outcome) object;
        return StickerMarketFragment.onStickerPackDownloadResult(pack, fragment, event, it);
    }

}
