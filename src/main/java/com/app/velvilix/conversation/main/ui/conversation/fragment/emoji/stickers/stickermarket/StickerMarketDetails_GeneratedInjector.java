/*
 * Injection hook that Hilt_StickerMarketDetails invokes once on its generated component.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket;

public interface StickerMarketDetails_GeneratedInjector {
  void injectStickerMarketDetails(
      StickerMarketDetails stickerMarketDetails);
}
