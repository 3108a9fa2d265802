package com.app.velvilix.conversation.main.ui.fragments;

/** Generated entry point to inject dependencies into AllChatListFragment. */
public interface AllChatListFragment_GeneratedInjector {
  /**
   * Called once per fragment instance to fill its injected fields before they are read.
   */
  void injectAllChatListFragment(AllChatListFragment allChatListFragment);
}
