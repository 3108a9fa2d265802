/*
 * None of these types can be instantiated. Every constructor is private, BindsModule is abstract,
 * and KeyModule's only method is static.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot;

import androidx.lifecycle.ViewModel;

/**
 * Holds the Hilt modules that register VelvilixAIViewModel as a ViewModel.
 */
public final class VelvilixAIViewModel_HiltModules {
    private VelvilixAIViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(VelvilixAIViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Returns the constant true on every call and reads no state.
         */
        public static boolean provide() {
            return true;
        }
    }
}
