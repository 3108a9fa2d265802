package delivery;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsFragment;

/**
 * Injector the fragment component implements for DeliveryOptionsFragment; Hilt_DeliveryOptionsFragment casts the component to it.
 */
public interface HeaderContent {
    void injectDeliveryOptionsFragment(DeliveryOptionsFragment deliveryOptionsFragment);
}
