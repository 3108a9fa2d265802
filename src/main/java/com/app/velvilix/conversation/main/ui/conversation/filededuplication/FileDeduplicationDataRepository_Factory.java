/*
 * Dagger factory for FileDeduplicationDataRepository. It stores a provider of
 * FileDeduplicationApiService, and each get() resolves that service and constructs a repository
 * through newInstance. The static create and newInstance let callers build either the factory or
 * the repository without calling the constructor themselves.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDeduplicationDataRepository_Factory implements Factory {
  private final Provider<FileDeduplicationApiService> fileDeduplicationApiServiceProvider;

  public FileDeduplicationDataRepository_Factory(
      Provider<FileDeduplicationApiService> fileDeduplicationApiServiceProvider) {
    this.fileDeduplicationApiServiceProvider = fileDeduplicationApiServiceProvider;
  }

  @Override
  public FileDeduplicationDataRepository get() {
    // The service is resolved once for each call, and the repository built here is not kept by the
    // factory.
    return newInstance(fileDeduplicationApiServiceProvider.get());
  }

  public static FileDeduplicationDataRepository_Factory create(
      Provider<FileDeduplicationApiService> fileDeduplicationApiServiceProvider) {
    return new FileDeduplicationDataRepository_Factory(fileDeduplicationApiServiceProvider);
  }

  public static FileDeduplicationDataRepository newInstance(
      FileDeduplicationApiService fileDeduplicationApiService) {
    return new FileDeduplicationDataRepository(fileDeduplicationApiService);
  }
}
