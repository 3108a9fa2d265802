package contactcardinjection;

import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment;

/**
 * Entry point through which the component injects a ViewContactCardFragment.
 */
public interface ViewContactCardFragment_GeneratedInjector {
    void inject(ViewContactCardFragment viewContactCardFragment);
}
