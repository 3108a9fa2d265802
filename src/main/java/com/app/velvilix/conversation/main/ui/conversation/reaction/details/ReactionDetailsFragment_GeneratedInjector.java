package com.app.velvilix.conversation.main.ui.conversation.reaction.details;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface ReactionDetailsFragment_GeneratedInjector {
  /**
   * Injects the members of the {@code ReactionDetailsFragment} instance.
   */
  void injectReactionDetailsFragment(ReactionDetailsFragment reactionDetailsFragment);
}
