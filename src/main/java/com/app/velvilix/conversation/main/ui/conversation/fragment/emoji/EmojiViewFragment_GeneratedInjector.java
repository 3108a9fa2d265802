/*
 * Declares the one method through which a component injects dependencies into an
 * EmojiViewFragment.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji;

public interface EmojiViewFragment_GeneratedInjector {
    void injectEmojiViewFragment(EmojiViewFragment EmojiViewFragment);
}
