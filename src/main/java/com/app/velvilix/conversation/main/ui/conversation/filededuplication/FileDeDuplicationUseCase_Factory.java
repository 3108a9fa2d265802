/*
 * Dagger factory for FileDeDuplicationUseCase. get() resolves a FileDeduplicationRepository from
 * the provider stored at construction and passes it to newInstance. The static create wraps that
 * provider in a new factory.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDeDuplicationUseCase_Factory implements Factory {
  private final Provider<FileDeduplicationRepository> fileDeduplicationRepositoryProvider;

  public FileDeDuplicationUseCase_Factory(
      Provider<FileDeduplicationRepository> fileDeduplicationRepositoryProvider) {
    this.fileDeduplicationRepositoryProvider = fileDeduplicationRepositoryProvider;
  }

  @Override
  public FileDeDuplicationUseCase get() {
    // The repository is looked up when get() runs, not when the factory is built, so each call
    // returns a new use case.
    return newInstance(fileDeduplicationRepositoryProvider.get());
  }

  public static FileDeDuplicationUseCase_Factory create(
      Provider<FileDeduplicationRepository> fileDeduplicationRepositoryProvider) {
    return new FileDeDuplicationUseCase_Factory(fileDeduplicationRepositoryProvider);
  }

  public static FileDeDuplicationUseCase newInstance(
      FileDeduplicationRepository fileDeduplicationRepository) {
    return new FileDeDuplicationUseCase(fileDeduplicationRepository);
  }
}
