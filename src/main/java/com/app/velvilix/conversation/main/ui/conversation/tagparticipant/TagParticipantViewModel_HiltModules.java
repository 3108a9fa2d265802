/*
 * Holds two module classes for TagParticipantViewModel. BindsModule maps the view model to the
 * ViewModel type, and KeyModule's provide always returns true. Private constructors block
 * instantiation.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant;

import androidx.lifecycle.ViewModel;

public final class TagParticipantViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(TagParticipantViewModel tagParticipantViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private TagParticipantViewModel_HiltModules() {
    }
}
