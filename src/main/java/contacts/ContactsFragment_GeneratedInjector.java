package contacts;

import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment;

/**
 * Entry point through which the component injects a ContactsFragment.
 */
public interface ContactsFragment_GeneratedInjector {
    void inject(ContactsFragment contactsFragment);
}
