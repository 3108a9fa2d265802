/*
 * Fills the fields of an existing ContactDetailsViewModel: the three coroutine dispatchers and the
 * resource helper, each from its own provider. injectMembers calls every provider once per call,
 * so injecting the same instance again replaces the values. injectResourceHelper is static, so
 * code such as the view model factory's get can set that one field without an injector instance.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import app.call.bridge.StringResolver;

public final class ContactDetailsViewModel_MembersInjector implements MembersInjector<ContactDetailsViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<StringResolver> resourceHelperProvider;

  /**
   * The dispatcher parameters share one type, so their order (default, io, main) decides which
   * field each value lands in.
   */
  public ContactDetailsViewModel_MembersInjector(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<StringResolver> resourceHelperProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  public static MembersInjector<ContactDetailsViewModel> create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<StringResolver> resourceHelperProvider) {
    return new ContactDetailsViewModel_MembersInjector(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, resourceHelperProvider);
  }

  @Override
  public void injectMembers(ContactDetailsViewModel instance) {
    // Writes the view model's fields directly, so those fields must stay accessible from this
    // package.
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    injectResourceHelper(instance, resourceHelperProvider.get());
  }

  public static void injectResourceHelper(ContactDetailsViewModel instance, StringResolver resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }
}
