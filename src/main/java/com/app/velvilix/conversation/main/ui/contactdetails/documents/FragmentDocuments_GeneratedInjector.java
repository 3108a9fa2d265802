/*
 * Declares the one method through which a FragmentDocuments receives its dependencies.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.documents;

public interface FragmentDocuments_GeneratedInjector {
    void injectFragmentDocuments(FragmentDocuments fragmentDocuments);
}
