/*
 * GenerateStickerDetailUseCase needs no dependencies, so create() hands out one shared factory
 * while each get() still returns a new use case.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase;

import dagger.internal.Factory;

public final class GenerateStickerDetailUseCase_Factory implements Factory {
  @Override
  public GenerateStickerDetailUseCase get() {
    return newInstance();
  }

  public static GenerateStickerDetailUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenerateStickerDetailUseCase newInstance() {
    return new GenerateStickerDetailUseCase();
  }

  /**
   * INSTANCE is built lazily on first access to create(); JVM class initialisation makes this
   * thread-safe without locks.
   */
  public static final class InstanceHolder {
    private static final GenerateStickerDetailUseCase_Factory INSTANCE = new GenerateStickerDetailUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
