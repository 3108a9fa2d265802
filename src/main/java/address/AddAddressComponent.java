package address;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment;

/**
 * Entry point through which the component injects a AddAddressFragment.
 */
public interface AddAddressComponent {
    void inject(AddAddressFragment addAddressFragment);
}
