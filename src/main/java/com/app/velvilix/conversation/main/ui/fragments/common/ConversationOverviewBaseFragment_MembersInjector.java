/*
 * Dagger members injector for ConversationOverviewBaseFragment that keeps one provider per
 * injected value. injectMembers passes the resource helper and three dispatchers to
 * XmppFragment_MembersInjector's static setters, then sets preferenceManager through its own
 * static setter. The constructor and create are equivalent ways to build it.
 */
package com.app.velvilix.conversation.main.ui.fragments.common;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector;

import javax.inject.Provider;

import app.call.bridge.StringResolver;

import app.call.SecureSettings;

public final class ConversationOverviewBaseFragment_MembersInjector implements MembersInjector<ConversationOverviewBaseFragment> {
  /**
   * Supplies the value that injectMembers hands to
   * XmppFragment_MembersInjector.injectResourceHelper.
   */
  private final Provider<StringResolver> resourceHelperProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<SecureSettings> preferenceManagerProvider;

  /**
   * The three CoroutineDispatcher providers share one type, so only their position tells them
   * apart. Swapping two would compile but hand the fragment the wrong dispatcher.
   */
  public ConversationOverviewBaseFragment_MembersInjector(
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  /**
   * Returns the injector typed as its MembersInjector interface and behaves exactly like the
   * constructor.
   */
  public static MembersInjector<ConversationOverviewBaseFragment> create(
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    return new ConversationOverviewBaseFragment_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(ConversationOverviewBaseFragment instance) {
    // Each provider is asked once per injection, so every fragment receives whatever its provider
    // yields at that moment.
    XmppFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    XmppFragment_MembersInjector.injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    XmppFragment_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    XmppFragment_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  /**
   * A plain field write: a null argument is stored as is, and any earlier value is replaced.
   */
  public static void injectPreferenceManager(ConversationOverviewBaseFragment instance,
      SecureSettings preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
