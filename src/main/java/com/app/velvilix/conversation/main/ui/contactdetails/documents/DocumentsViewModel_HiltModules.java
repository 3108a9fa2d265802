/*
 * Holds two modules for DocumentsViewModel: KeyModule's provide always returns true, and
 * BindsModule declares DocumentsViewModel bound as a ViewModel; private constructors block
 * instantiation.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.documents;

import androidx.lifecycle.ViewModel;

public final class DocumentsViewModel_HiltModules {
    private DocumentsViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(DocumentsViewModel documentsViewModel);
    }
}
