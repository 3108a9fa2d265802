package delivery;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsFragment;

/**
 * Entry point through which the component injects a DeliveryOptionsFragment.
 */
public interface DeliveryOptionsFragment_GeneratedInjector {
    void injectDeliveryOptionsFragment(DeliveryOptionsFragment deliveryOptionsFragment);
}
