/*
 * Singleton Dagger factory for the key module's boolean. create always returns the holder's one
 * shared instance, and get boxes the constant true into a Boolean.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers;

import dagger.internal.Factory;

public final class StickerFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static StickerFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return StickerFragmentViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * The nested holder class sets INSTANCE when first used, so no locking is needed.
     */
    public static final class InstanceHolder {
        private static final StickerFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StickerFragmentViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static StickerFragmentViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
