/*
 * Adapts a FavoriteSticker into a one-argument Kotlin function for a Sticker.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers;

import app.sticker2.FavoriteSticker;
import app.sticker2.Sticker;

import kotlin.jvm.functions.Function1;

public final class FavoriteStickerListener implements Function1 {
    public final FavoriteSticker listener;

    public FavoriteStickerListener(FavoriteSticker favoriteSticker) {
        this.listener = favoriteSticker;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Sticker argument throws ClassCastException; the result is whatever applyFavorite
        // returns.
        return StickerFragmentViewModel$favoriteStickerListener$1$1.applyFavorite(this.listener, (Sticker) obj);
    }
}
