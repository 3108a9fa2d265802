/*
 * Supplies the Boolean from DocumentsViewModel_HiltModules.KeyModule.provide as a Factory, boxing
 * that true value on every get.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.documents;

import dagger.internal.Factory;

public final class DocumentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    /**
     * Holds the single shared instance; the nested class defers creating it until create() first
     * touches InstanceHolder.
     */
    public static final class InstanceHolder {
        private static final DocumentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DocumentsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static DocumentsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    public static DocumentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return DocumentsViewModel_HiltModules.KeyModule.provide();
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        // Boolean.valueOf returns the cached Boolean.TRUE rather than allocating.
        return Boolean.valueOf(provide());
    }
}
