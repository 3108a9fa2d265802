/*
 * Builds AESGCMEncryption instances for the dependency graph from an EncryptionErrorLogger and an
 * EnvironmentConfigFactory, each taken from its own provider. create wraps the two providers in a
 * factory, and get pulls one value from each provider and passes both to newInstance, which calls
 * the two-argument constructor directly.
 */
package com.app.velvilix.conversation.main.encryption;

import app.network.config.EnvironmentConfigFactory;

import javax.inject.Provider;

import encryption.EncryptionErrorLogger;

public final class AESGCMEncryption_Factory implements Provider {
  private final Provider<EncryptionErrorLogger> loggerProvider;

  private final Provider<EnvironmentConfigFactory> gradleUtilProvider;

  public AESGCMEncryption_Factory(Provider<EncryptionErrorLogger> loggerProvider,
      Provider<EnvironmentConfigFactory> gradleUtilProvider) {
    this.loggerProvider = loggerProvider;
    this.gradleUtilProvider = gradleUtilProvider;
  }

  @Override
  public AESGCMEncryption get() {
    // The logger provider is read before the config provider, and both are asked again on every
    // get call.
    return newInstance(loggerProvider.get(), gradleUtilProvider.get());
  }

  public static AESGCMEncryption_Factory create(Provider<EncryptionErrorLogger> loggerProvider,
      Provider<EnvironmentConfigFactory> gradleUtilProvider) {
    return new AESGCMEncryption_Factory(loggerProvider, gradleUtilProvider);
  }

  public static AESGCMEncryption newInstance(EncryptionErrorLogger logger, EnvironmentConfigFactory gradleUtil) {
    return new AESGCMEncryption(logger, gradleUtil);
  }
}
