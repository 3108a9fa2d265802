package com.app.velvilix.util;

/**
 * Entry point through which the view component injects a DynamicSizeEmojiTextView.
 */
public interface DynamicSizeEmojiTextView_GeneratedInjector {
  void injectDynamicSizeEmojiTextView(DynamicSizeEmojiTextView view);
}
