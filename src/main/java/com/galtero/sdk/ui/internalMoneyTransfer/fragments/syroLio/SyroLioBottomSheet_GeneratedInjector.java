package com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio;

/**
 * Hilt_SyroLioBottomSheet casts generatedComponent() to this type on attach, so the fragment's
 * component must implement it.
 */
public interface SyroLioBottomSheet_GeneratedInjector {
    void injectSyroLioBottomSheet(SyroLioBottomSheet syroLioBottomSheet);
}
