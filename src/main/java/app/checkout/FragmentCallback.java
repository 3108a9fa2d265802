package app.checkout;

import com.galtero.sdk.ui.checkoutsdk.CVVTokenizationDialogFragment;

/**
 * Single-method callback receiving the CVV tokenization dialog fragment.
 */
public interface FragmentCallback {
    void accept(CVVTokenizationDialogFragment cVVTokenizationDialogFragment);
}
