/*
 * Contract the component implements so Hilt_ReactionTabFragment can inject ReactionTabFragment.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji;

public interface ReactionTabFragment_GeneratedInjector {
    void injectReactionTabFragment(ReactionTabFragment fragment);
}
