package com.app.velvilix.conversation.main.ui.fragments;

/** Generated entry point to inject dependencies into AllSingleChatListFragment. */
public interface AllSingleChatListFragment_GeneratedInjector {
  /**
   * Called once per fragment instance to fill its injected fields before they are read.
   */
  void injectAllSingleChatListFragment(AllSingleChatListFragment allSingleChatListFragment);
}
