/*
 * Dagger factory that builds FileAccessTokenRepositoryImpl from a FileAccessTokenApiService. The
 * constructor only stores the provider, and get() resolves the service and hands it to
 * newInstance. The static create wraps a provider in a new factory, while newInstance skips
 * providers when a service is already in hand.
 */
package com.app.velvilix.conversation.main.ui.conversation.fileAccessToken;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileAccessTokenRepositoryImpl_Factory implements Factory {
  private final Provider<FileAccessTokenApiService> fileAccessTokenApiServiceProvider;

  public FileAccessTokenRepositoryImpl_Factory(
      Provider<FileAccessTokenApiService> fileAccessTokenApiServiceProvider) {
    this.fileAccessTokenApiServiceProvider = fileAccessTokenApiServiceProvider;
  }

  @Override
  public FileAccessTokenRepositoryImpl get() {
    // Nothing is cached here, so each call resolves the service again and constructs a new
    // repository.
    return newInstance(fileAccessTokenApiServiceProvider.get());
  }

  public static FileAccessTokenRepositoryImpl_Factory create(
      Provider<FileAccessTokenApiService> fileAccessTokenApiServiceProvider) {
    return new FileAccessTokenRepositoryImpl_Factory(fileAccessTokenApiServiceProvider);
  }

  public static FileAccessTokenRepositoryImpl newInstance(
      FileAccessTokenApiService fileAccessTokenApiService) {
    return new FileAccessTokenRepositoryImpl(fileAccessTokenApiService);
  }
}
