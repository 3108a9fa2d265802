package deleteaccount;

import com.app.velvilix.ui.settings.fragment.account.deleteaccount.DeleteMyAccountFragment;

/**
 * Entry point through which the component injects a DeleteMyAccountFragment.
 */
public interface DeleteAccountFragmentComponent {
    void inject(DeleteMyAccountFragment deleteMyAccountFragment);
}
