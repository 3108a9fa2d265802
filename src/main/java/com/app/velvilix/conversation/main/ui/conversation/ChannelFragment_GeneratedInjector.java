/*
 * Declares the single hook through which a component injects the dependencies of a
 * ChannelFragment.
 */
package com.app.velvilix.conversation.main.ui.conversation;

public interface ChannelFragment_GeneratedInjector {
  void injectChannelFragment(ChannelFragment channelFragment);
}
