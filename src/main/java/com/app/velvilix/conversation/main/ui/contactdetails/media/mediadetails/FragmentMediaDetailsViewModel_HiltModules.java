/*
 * Groups two binding holders for FragmentMediaDetailsViewModel: BindsModule declares the view
 * model as a ViewModel, and KeyModule's provide always answers true.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails;

import androidx.lifecycle.ViewModel;

public final class FragmentMediaDetailsViewModel_HiltModules {
    private FragmentMediaDetailsViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(FragmentMediaDetailsViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {}

        public static boolean provide() {
            return true;
        }
    }
}
