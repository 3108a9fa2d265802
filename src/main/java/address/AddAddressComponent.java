package address;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment;

/**
 * Injector the fragment component implements for AddAddressFragment; Hilt_AddAddressFragment casts the component to it.
 */
public interface AddAddressComponent {
    void injectAddAddressFragment(AddAddressFragment addAddressFragment);
}
