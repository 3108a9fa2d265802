/*
 * Holds one provider per dependency. In injectMembers it fetches each one and writes it into the
 * service through the matching static setter, in the order stream handler, Gson, GradleUtil,
 * repository, dispatcher, settings. If a provider throws, the fields before it stay written and
 * the ones after it stay unset. The static setters can also be called on their own, one field at a
 * time.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixChatBotDBRepository;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.call.GradleUtil;
import app.call.SecureSettings;

/**
 * Sets six fields on a VelvilixAISocketService that the Android framework has already created,
 * because services cannot use constructor injection.
 */
public final class VelvilixAISocketService_MembersInjector implements MembersInjector<VelvilixAISocketService> {
  private final Provider<ChatBotStreamHandler> chatBotStreamHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<GradleUtil> gradleUtilProvider;

  private final Provider<VelvilixChatBotDBRepository> chatBotDBRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<SecureSettings> preferenceManagerProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs, so building the
   * injector creates no dependencies.
   */
  public VelvilixAISocketService_MembersInjector(
      Provider<ChatBotStreamHandler> chatBotStreamHandlerProvider, Provider<Gson> gsonProvider,
      Provider<GradleUtil> gradleUtilProvider,
      Provider<VelvilixChatBotDBRepository> chatBotDBRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    this.chatBotStreamHandlerProvider = chatBotStreamHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.gradleUtilProvider = gradleUtilProvider;
    this.chatBotDBRepositoryProvider = chatBotDBRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  /**
   * The static form of the constructor, returning the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<VelvilixAISocketService> create(
      Provider<ChatBotStreamHandler> chatBotStreamHandlerProvider, Provider<Gson> gsonProvider,
      Provider<GradleUtil> gradleUtilProvider,
      Provider<VelvilixChatBotDBRepository> chatBotDBRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    return new VelvilixAISocketService_MembersInjector(chatBotStreamHandlerProvider, gsonProvider, gradleUtilProvider, chatBotDBRepositoryProvider, ioDispatcherProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(VelvilixAISocketService instance) {
    // Each provider is called once per injectMembers call, so injecting the same service twice
    // replaces all six fields with whatever the providers return the second time.
    injectChatBotStreamHandler(instance, chatBotStreamHandlerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectGradleUtil(instance, gradleUtilProvider.get());
    injectChatBotDBRepository(instance, chatBotDBRepositoryProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  /**
   * Each setter assigns the field directly, so every target field on VelvilixAISocketService must
   * be non-private and reachable from this package.
   */
  public static void injectChatBotDBRepository(VelvilixAISocketService instance,
      VelvilixChatBotDBRepository chatBotDBRepository) {
    instance.chatBotDBRepository = chatBotDBRepository;
  }

  public static void injectChatBotStreamHandler(VelvilixAISocketService instance,
      ChatBotStreamHandler chatBotStreamHandler) {
    instance.chatBotStreamHandler = chatBotStreamHandler;
  }

  public static void injectGradleUtil(VelvilixAISocketService instance, GradleUtil gradleUtil) {
    instance.gradleUtil = gradleUtil;
  }

  public static void injectGson(VelvilixAISocketService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectIoDispatcher(VelvilixAISocketService instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectPreferenceManager(VelvilixAISocketService instance,
      SecureSettings preferenceManager) {
    // SecureSettings is stored in the field named preferenceManager, matching the provider name
    // rather than the type.
    instance.preferenceManager = preferenceManager;
  }
}
