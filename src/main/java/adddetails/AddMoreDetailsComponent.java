package adddetails;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails.AddMoreDetailsFragment;

/**
 * Injector the fragment component implements for AddMoreDetailsFragment; Hilt_AddMoreDetailsFragment casts the component to it.
 */
public interface AddMoreDetailsComponent {
    void injectAddMoreDetailsFragment(AddMoreDetailsFragment addMoreDetailsFragment);
}
