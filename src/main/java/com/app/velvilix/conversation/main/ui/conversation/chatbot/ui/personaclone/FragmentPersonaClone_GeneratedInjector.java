/*
 * Declares the one method through which a component injects dependencies into a
 * FragmentPersonaClone.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.personaclone;

public interface FragmentPersonaClone_GeneratedInjector {
    void injectFragmentPersonaClone(FragmentPersonaClone FragmentPersonaClone);
}
