package deleteaccount;

import com.app.velvilix.ui.settings.fragment.account.deleteaccount.DeleteMyAccountFragment;

/**
 * Injector the fragment component implements for DeleteMyAccountFragment; Hilt_DeleteMyAccountFragment casts the component to it.
 */
public interface DeleteAccountFragmentComponent {
    void injectDeleteMyAccountFragment(DeleteMyAccountFragment deleteMyAccountFragment);
}
