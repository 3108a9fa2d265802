/*
 * Fills the injectable fields of a FragmentLinks from seven providers held since construction. The
 * static create method builds the injector from those providers. Each injectMembers call then
 * pulls one value from every provider and writes it straight into the fragment's fields, routing
 * the settings value through the static injectPreferenceManager helper.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.links;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import app.call.bridge.DialogManager;
import app.call.bridge.StringResolver;

import app.call.SecureSettings;

public final class FragmentLinks_MembersInjector implements MembersInjector<FragmentLinks> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<StringResolver> resourceHelperProvider;

  /**
   * Four dispatcher providers share one type, so only their position in the constructor and create
   * parameter lists tells them apart; swapping two arguments would wire the wrong dispatcher
   * without any error.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> unconfinedDispatcherProvider;

  private final Provider<SecureSettings> preferenceManagerProvider;

  public FragmentLinks_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> unconfinedDispatcherProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.unconfinedDispatcherProvider = unconfinedDispatcherProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<FragmentLinks> create(Provider<DialogManager> dialogManagerProvider,
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> unconfinedDispatcherProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    return new FragmentLinks_MembersInjector(dialogManagerProvider, resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, unconfinedDispatcherProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(FragmentLinks instance) {
    // Each call asks every provider afresh, so whether the fragment receives a shared or a new
    // object depends on that provider's scope; injecting the same fragment twice overwrites every
    // field.
    instance.dialogManager = dialogManagerProvider.get();
    instance.resourceHelper = resourceHelperProvider.get();
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    instance.unconfinedDispatcher = unconfinedDispatcherProvider.get();
    // The settings value goes through the static helper, which can also set that one field without
    // the other six providers.
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  public static void injectPreferenceManager(FragmentLinks instance,
      SecureSettings preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
