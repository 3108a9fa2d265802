package delivery;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsBottomSheet;

/**
 * Entry point through which the component injects a DeliveryOptionsBottomSheet.
 */
public interface DeliveryOptionsBottomSheet_GeneratedInjector {
    void injectDeliveryOptionsBottomSheet(DeliveryOptionsBottomSheet deliveryOptionsBottomSheet);
}
