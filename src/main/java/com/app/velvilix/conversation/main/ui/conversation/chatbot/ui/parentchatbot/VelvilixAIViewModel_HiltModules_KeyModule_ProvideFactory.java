/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean, with one stateless instance shared by
 * all callers.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot;

import dagger.internal.Factory;

public final class VelvilixAIViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Boxes the primitive result into a Boolean.
        return provide();
    }

    public static VelvilixAIViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Never allocates. The holder class builds the single instance when it is first loaded,
        // and JVM class initialization makes that thread-safe.
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return VelvilixAIViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        private static final VelvilixAIViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VelvilixAIViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static VelvilixAIViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
