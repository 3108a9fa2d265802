package com.app.velvilix.util;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface GroupMemberFetchService_GeneratedInjector {
  /**
   * Injects the members of the {@code GroupMemberFetchService} instance.
   */
  void injectGroupMemberFetchService(GroupMemberFetchService groupMemberFetchService);
}
