package delivery;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsBottomSheet;

/**
 * Injector the fragment component implements for DeliveryOptionsBottomSheet; Hilt_DeliveryOptionsBottomSheet casts the component to it.
 */
public interface BackupServiceBase {
    void injectDeliveryOptionsBottomSheet(DeliveryOptionsBottomSheet deliveryOptionsBottomSheet);
}
