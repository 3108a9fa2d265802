/*
 * Exposes KeyModule.provide() as an injectable Boolean. The static provide() delegates to it,
 * get() boxes its true result, and create() returns one shared instance because nothing is
 * injected.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.viewmodel;

import dagger.internal.Factory;

public final class StickerDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StickerDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StickerDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is set up lazily, and thread-safely, when create() first loads this holder class.
   */
  public static final class InstanceHolder {
    private static final StickerDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StickerDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
