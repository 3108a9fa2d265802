/*
 * Exposes EmojiUtils.getEmojiList as a Kotlin no-argument function and fetches the list again on
 * each invoke.
 */
package com.app.velvilix.conversation.main.utils;

import kotlin.jvm.functions.Function0;

public final class EmojiListSupplier implements Function0 {

  @Override
  public final Object invoke() {
    return EmojiUtils.getEmojiList();
  }
}
