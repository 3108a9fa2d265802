package com.app.velvilix.conversation.main.ui;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import app.call.bridge.StringResolver;

/**
 * Fills the fields of XmppFragment; the static setters are reused by the injectors of its subclasses.
 */
public final class XmppFragment_MembersInjector implements MembersInjector<XmppFragment> {
  private final Provider<StringResolver> resourceHelperProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public XmppFragment_MembersInjector(
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static MembersInjector<XmppFragment> create(
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new XmppFragment_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  @Override
  public void injectMembers(XmppFragment instance) {
    injectResourceHelper(instance, resourceHelperProvider.get());
    injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
  }

  public static void injectResourceHelper(XmppFragment instance, StringResolver resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  public static void injectDefaultDispatcher(XmppFragment instance,
      CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }

  public static void injectIoDispatcher(XmppFragment instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectMainDispatcher(XmppFragment instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }
}
