package com.app.velvilix.conversation.main.ui.fragments;

/** Generated entry point to inject dependencies into AllChannelListFragment. */
public interface AllChannelListFragment_GeneratedInjector {
  /**
   * Called once per fragment instance to fill its injected fields before they are read.
   */
  void injectAllChannelListFragment(
      AllChannelListFragment allChannelListFragment);
}
