package com.app.velvilix.conversation.main.ui.fragments.common;

import Au.b_2;

import Uw.G_2;

import com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector;

import javax.inject.Provider;

import app.call.bridge.StringResolver;

import preferences.PreferenceManager2;

/**
 * Fills the fields of ConversationOverviewBaseFragment, reusing the parent injector for the
 * inherited fields.
 */
public final class ConversationOverviewBaseFragment_MembersInjector implements b_2<ConversationOverviewBaseFragment> {
  private final Provider<StringResolver> resourceHelperProvider;

  /**
   * The three dispatcher providers share type G_2, so only parameter position tells them apart;
   * swapping two at a call site still compiles.
   */
  private final Provider<G_2> defaultDispatcherProvider;

  private final Provider<G_2> ioDispatcherProvider;

  private final Provider<G_2> mainDispatcherProvider;

  private final Provider<PreferenceManager2> preferenceManagerProvider;

  /**
   * Parameter order must match create and the field each provider feeds.
   */
  public ConversationOverviewBaseFragment_MembersInjector(
      Provider<StringResolver> resourceHelperProvider,
      Provider<G_2> defaultDispatcherProvider,
      Provider<G_2> ioDispatcherProvider,
      Provider<G_2> mainDispatcherProvider,
      Provider<PreferenceManager2> preferenceManagerProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static b_2<ConversationOverviewBaseFragment> create(
      Provider<StringResolver> resourceHelperProvider,
      Provider<G_2> defaultDispatcherProvider,
      Provider<G_2> ioDispatcherProvider,
      Provider<G_2> mainDispatcherProvider,
      Provider<PreferenceManager2> preferenceManagerProvider) {
    return new ConversationOverviewBaseFragment_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, preferenceManagerProvider);
  }

  /**
   * Inherited fields are set first, then this class's own preference manager field.
   */
  @Override
  public void injectMembers(ConversationOverviewBaseFragment instance) {
    // Each provider is queried once per injectMembers call.
    XmppFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    XmppFragment_MembersInjector.injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    XmppFragment_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    XmppFragment_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  /**
   * Static so subclass injectors can set this field without an injector instance.
   */
  public static void injectPreferenceManager(ConversationOverviewBaseFragment instance,
      PreferenceManager2 preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
