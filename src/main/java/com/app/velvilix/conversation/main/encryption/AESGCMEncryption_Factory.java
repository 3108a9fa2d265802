package com.app.velvilix.conversation.main.encryption;

import hk.f_2;

import javax.inject.Provider;

import jk.a_2;

/**
 * Builds a new AESGCMEncryption on every get(); nothing here caches the instance, so any sharing
 * has to come from the scope that wraps this provider.
 */
public final class AESGCMEncryption_Factory implements Provider {
  private final Provider<a_2> loggerProvider;

  private final Provider<f_2> gradleUtilProvider;

  public AESGCMEncryption_Factory(Provider<a_2> loggerProvider,
      Provider<f_2> gradleUtilProvider) {
    this.loggerProvider = loggerProvider;
    this.gradleUtilProvider = gradleUtilProvider;
  }

  @Override
  public AESGCMEncryption get() {
    return newInstance(loggerProvider.get(), gradleUtilProvider.get());
  }

  public static AESGCMEncryption_Factory create(Provider<a_2> loggerProvider,
      Provider<f_2> gradleUtilProvider) {
    return new AESGCMEncryption_Factory(loggerProvider, gradleUtilProvider);
  }

  /**
   * Both dependencies are passed straight to the constructor, so the order here must match the
   * AESGCMEncryption constructor.
   */
  public static AESGCMEncryption newInstance(a_2 logger, f_2 gradleUtil) {
    return new AESGCMEncryption(logger, gradleUtil);
  }
}
