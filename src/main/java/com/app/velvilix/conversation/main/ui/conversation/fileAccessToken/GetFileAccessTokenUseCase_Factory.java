/*
 * Dagger factory for GetFileAccessTokenUseCase. Each get() resolves a FileAccessTokenRepository
 * from the stored provider and passes it to the constructor through newInstance.
 */
package com.app.velvilix.conversation.main.ui.conversation.fileAccessToken;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFileAccessTokenUseCase_Factory implements Factory {
  private final Provider<FileAccessTokenRepository> repositoryProvider;

  public GetFileAccessTokenUseCase_Factory(Provider<FileAccessTokenRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFileAccessTokenUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetFileAccessTokenUseCase_Factory create(
      Provider<FileAccessTokenRepository> repositoryProvider) {
    return new GetFileAccessTokenUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from an already resolved repository, without going through a
   * provider.
   */
  public static GetFileAccessTokenUseCase newInstance(FileAccessTokenRepository repository) {
    return new GetFileAccessTokenUseCase(repository);
  }
}
