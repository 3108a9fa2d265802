/*
 * Contract the component implements to inject a StickerDetailFragment instance.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers;

public interface StickerDetailFragment_GeneratedInjector {
    void injectStickerDetailFragment(StickerDetailFragment fragment);
}
