/*
 * Supplies VelvilixChatBotDBRepositoryImpl objects whose ChatDao comes through the constructor,
 * and fetches it from the provider each time get runs.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data;

import app.chat.ChatDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Passes a ChatDao into the VelvilixChatBotDBRepositoryImpl constructor, so the repository never
 * exists without its DAO.
 */
public final class VelvilixChatBotDBRepositoryImpl_Factory implements Factory {
  private final Provider<ChatDao> velvilixChatBotDaoProvider;

  public VelvilixChatBotDBRepositoryImpl_Factory(Provider<ChatDao> velvilixChatBotDaoProvider) {
    this.velvilixChatBotDaoProvider = velvilixChatBotDaoProvider;
  }

  @Override
  public VelvilixChatBotDBRepositoryImpl get() {
    // The provider is asked again on every call, so whether two repositories share one DAO depends
    // on how that provider is scoped.
    return newInstance(velvilixChatBotDaoProvider.get());
  }

  public static VelvilixChatBotDBRepositoryImpl_Factory create(
      Provider<ChatDao> velvilixChatBotDaoProvider) {
    return new VelvilixChatBotDBRepositoryImpl_Factory(velvilixChatBotDaoProvider);
  }

  /**
   * Lets callers that already hold a ChatDao build a repository without going through a provider.
   */
  public static VelvilixChatBotDBRepositoryImpl newInstance(ChatDao velvilixChatBotDao) {
    return new VelvilixChatBotDBRepositoryImpl(velvilixChatBotDao);
  }
}
