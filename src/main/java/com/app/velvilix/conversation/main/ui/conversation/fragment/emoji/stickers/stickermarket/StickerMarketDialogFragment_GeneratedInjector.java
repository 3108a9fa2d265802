/*
 * Injection hook that Hilt_StickerMarketDialogFragment calls once, after casting its component.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket;

public interface StickerMarketDialogFragment_GeneratedInjector {
  void injectStickerMarketDialogFragment(StickerMarketDialogFragment stickerMarketDialogFragment);
}
