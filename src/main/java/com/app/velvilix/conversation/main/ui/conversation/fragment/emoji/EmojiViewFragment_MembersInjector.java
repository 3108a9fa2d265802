/*
 * Fills an EmojiViewFragment's injected members from six providers: a DialogManager, a
 * StringResolver, the default, IO and main CoroutineDispatchers, and a SecureSettings.
 * injectMembers resolves each provider once per call. Five of the values are written straight to
 * fields. The SecureSettings goes through the public static injectPreferenceManager, which can
 * also be called on its own to set just that field.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import app.call.bridge.DialogManager;
import app.call.bridge.StringResolver;

import app.call.SecureSettings;

public final class EmojiViewFragment_MembersInjector implements MembersInjector<EmojiViewFragment> {
  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * Feeds the fragment field named resourceHelper, whose type is StringResolver.
   */
  private final Provider<StringResolver> resourceHelperProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Feeds the fragment field named preferenceManager, whose type is SecureSettings. It is the only
   * provider whose value goes through the static helper rather than a direct assignment.
   */
  private final Provider<SecureSettings> preferenceManagerProvider;

  public EmojiViewFragment_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<EmojiViewFragment> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    return new EmojiViewFragment_MembersInjector(dialogManagerProvider, resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(EmojiViewFragment instance) {
    // Each field gets a fresh provider lookup on every call, so injecting the same fragment twice
    // replaces all six values.
    instance.dialogManager = dialogManagerProvider.get();
    instance.resourceHelper = resourceHelperProvider.get();
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    // Set last, through the same static helper that outside callers use, so full injection and
    // single-field injection share one assignment path.
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  /**
   * Writes only preferenceManager and leaves the other five injected fields as they are.
   */
  public static void injectPreferenceManager(EmojiViewFragment instance,
      SecureSettings preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
