package contacts;

import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment;

/**
 * Injector the fragment component implements for ContactsFragment; Hilt_ContactsFragment casts the component to it.
 */
public interface AccountSelection {
    void injectContactsFragment(ContactsFragment contactsFragment);
}
