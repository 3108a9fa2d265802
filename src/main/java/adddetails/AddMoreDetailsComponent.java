package adddetails;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails.AddMoreDetailsFragment;

/**
 * Entry point through which the component injects a AddMoreDetailsFragment.
 */
public interface AddMoreDetailsComponent {
    void inject(AddMoreDetailsFragment addMoreDetailsFragment);
}
