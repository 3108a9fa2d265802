package com.app.velvilix.conversation.main.ui.widget;

import app.call.SecureSettings;

import com.app.velvilix.conversation.main.utils.LinksUtils;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

/**
 * Sets LinkView's injected fields: the settings, the dispatcher the link checks run on and the
 * link helper.
 */
public final class LinkView_MembersInjector implements MembersInjector<LinkView> {
  private final Provider<SecureSettings> preferenceManagerProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<LinksUtils> linkUtilsProvider;

  public LinkView_MembersInjector(Provider<SecureSettings> preferenceManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LinksUtils> linkUtilsProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.linkUtilsProvider = linkUtilsProvider;
  }

  public static MembersInjector<LinkView> create(Provider<SecureSettings> preferenceManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LinksUtils> linkUtilsProvider) {
    return new LinkView_MembersInjector(preferenceManagerProvider, defaultDispatcherProvider, linkUtilsProvider);
  }

  @Override
  public void injectMembers(LinkView instance) {
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    injectLinkUtils(instance, linkUtilsProvider.get());
  }

  public static void injectPreferenceManager(LinkView instance, SecureSettings preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectDefaultDispatcher(LinkView instance, CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }

  public static void injectLinkUtils(LinkView instance, LinksUtils linkUtils) {
    instance.linkUtils = linkUtils;
  }
}
