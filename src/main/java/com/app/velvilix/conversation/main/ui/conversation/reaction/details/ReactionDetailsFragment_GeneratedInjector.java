package com.app.velvilix.conversation.main.ui.conversation.reaction.details;

/**
 * The generated component implements this interface. Hilt_ReactionDetailsFragment casts
 * generatedComponent() to it.
 */
public interface ReactionDetailsFragment_GeneratedInjector {
    void injectReactionDetailsFragment(ReactionDetailsFragment fragment);
}
