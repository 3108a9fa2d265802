package com.app.velvilix.conversation.main.ui.fragments;

/** Generated entry point to inject dependencies into AllGroupsListFragment. */
public interface AllGroupsListFragment_GeneratedInjector {
  /**
   * Called once per fragment instance to fill its injected fields before they are read.
   */
  void injectAllGroupsListFragment(AllGroupsListFragment allGroupsListFragment);
}
