package com.app.velvilix.ui.promotionalpopup;

/**
 * Hilt_PromotionalPopUpDialogFragment casts generatedComponent() to this type on attach, so the
 * fragment's component must implement it.
 */
public interface PromotionalPopUpDialogFragment_GeneratedInjector {
    void injectPromotionalPopUpDialogFragment(PromotionalPopUpDialogFragment promotionalPopUpDialogFragment);
}
