/*
 * Hilt_PlayerVisualizerSeekbar casts its component to this to inject the seek bar.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

public interface PlayerVisualizerSeekbar_GeneratedInjector {
  void injectPlayerVisualizerSeekbar(PlayerVisualizerSeekbar playerVisualizerSeekbar);
}
