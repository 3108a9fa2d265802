package ui.listeners;

import com.galtero.sdk.bottomDialogs.blrs.AddBillingAccountBottomSheet;

/**
 * Injection entry point for AddBillingAccountBottomSheet's dependencies.
 */
public interface AddBillingAccountInjector {
    void injectAddBillingAccountBottomSheet(AddBillingAccountBottomSheet addBillingAccountBottomSheet);
}
