/*
 * Declares the one method through which a component injects dependencies into a
 * FragmentPersonaGenie.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.personagenie;

public interface FragmentPersonaGenie_GeneratedInjector {
    void injectFragmentPersonaGenie(FragmentPersonaGenie FragmentPersonaGenie);
}
