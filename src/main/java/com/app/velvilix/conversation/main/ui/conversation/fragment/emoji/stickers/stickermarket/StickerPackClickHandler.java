/*
 * Click callback in Function1 form holding a details fragment and a pack; invoking it casts the
 * argument to View and delegates to StickerMarketDetails.onPackButtonClick, returning its result.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket;

import android.view.View;

import com.velvilix.data.local.entity.stickers.StickersPack;

import kotlin.jvm.functions.Function1;

public final class StickerPackClickHandler implements Function1 {
    public final StickersPack pack;
    public final StickerMarketDetails details;

    public StickerPackClickHandler(StickerMarketDetails details, StickersPack pack) {
        this.pack = pack;
        this.details = details;
    }

    @Override
    public final Object invoke(Object object) {
        // Passing anything other than a View throws ClassCastException.
        View it = (View) object;
        return StickerMarketDetails.onPackButtonClick(pack, details, it);
    }
}
