/*
 * Builds GetAttachmentToForwardUseCase from an Android Context taken from a provider; which
 * Context the use case receives is decided by the binding behind contextProvider, not here.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GetAttachmentToForwardUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public GetAttachmentToForwardUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetAttachmentToForwardUseCase get() {
    // The Context is fetched on each call rather than cached in the factory.
    return newInstance(contextProvider.get());
  }

  public static GetAttachmentToForwardUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetAttachmentToForwardUseCase_Factory(contextProvider);
  }

  public static GetAttachmentToForwardUseCase newInstance(Context context) {
    return new GetAttachmentToForwardUseCase(context);
  }
}
