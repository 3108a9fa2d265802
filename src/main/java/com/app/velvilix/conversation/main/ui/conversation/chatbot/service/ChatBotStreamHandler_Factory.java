/*
 * Creates ChatBotStreamHandler objects by passing a CoroutineDispatcher from its provider into the
 * constructor; create wraps a provider, and get builds one handler per call.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChatBotStreamHandler_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ChatBotStreamHandler_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ChatBotStreamHandler get() {
    // The dispatcher is fetched on each get and never cached in the factory.
    return newInstance(ioDispatcherProvider.get());
  }

  public static ChatBotStreamHandler_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ChatBotStreamHandler_Factory(ioDispatcherProvider);
  }

  public static ChatBotStreamHandler newInstance(CoroutineDispatcher ioDispatcher) {
    return new ChatBotStreamHandler(ioDispatcher);
  }
}
