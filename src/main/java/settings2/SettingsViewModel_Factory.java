package settings2;

import app.call.SecureSettings;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

/**
 * Builds SettingsViewModel with its no-argument constructor, then sets the dispatcher fields and the
 * preference manager that its setters and getDataAndStorageList read.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<SecureSettings> preferenceManagerProvider;

  public SettingsViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    SettingsViewModel instance = newInstance();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
    return instance;
  }

  public static SettingsViewModel_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    return new SettingsViewModel_Factory(ioDispatcherProvider, mainDispatcherProvider, defaultDispatcherProvider, preferenceManagerProvider);
  }

  public static SettingsViewModel newInstance() {
    return new SettingsViewModel();
  }
}
