package app.blockedcontacts;

import com.app.velvilix.ui.settings.fragment.privacy.blockedcontacts.BlockedContactsFragment;

public interface BlockedContactsFragmentInjector {
    void injectBlockedContactsFragment(BlockedContactsFragment blockedContactsFragment);
}
