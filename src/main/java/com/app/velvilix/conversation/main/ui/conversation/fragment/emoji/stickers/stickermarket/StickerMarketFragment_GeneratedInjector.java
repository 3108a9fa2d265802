package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket;

/**
 * Implemented by the component the fragment base class casts to when injecting.
 */
public interface StickerMarketFragment_GeneratedInjector {
  void injectStickerMarketFragment(StickerMarketFragment stickerMarketFragment);
}
