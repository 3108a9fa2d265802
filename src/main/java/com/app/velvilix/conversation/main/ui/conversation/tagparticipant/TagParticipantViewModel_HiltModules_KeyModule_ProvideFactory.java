/*
 * Supplies the Boolean from KeyModule.provide, which is always true.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant;

import dagger.internal.Factory;

public final class TagParticipantViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The holder class defers creating the single shared factory until create is first called, and
     * class loading makes that creation happen once.
     */
    public static final class InstanceHolder {
        private static final TagParticipantViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TagParticipantViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static TagParticipantViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return TagParticipantViewModel_HiltModules.KeyModule.provide();
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        // Boxes the primitive result into a Boolean.
        return provide();
    }
}
