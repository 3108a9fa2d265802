/*
 * Holds the binding that exposes StickerFragmentViewModel as a ViewModel, plus a key module that
 * provides true; private constructors block instantiation.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers;

import androidx.lifecycle.ViewModel;

public final class StickerFragmentViewModel_HiltModules {
    private StickerFragmentViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Abstract binding that maps the concrete view model to the ViewModel type.
         */
        public abstract ViewModel binds(StickerFragmentViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
