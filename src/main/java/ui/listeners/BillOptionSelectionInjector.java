package ui.listeners;

import com.galtero.sdk.bottomDialogs.blrs.BillOptionSelectionSheet;

/**
 * Injection entry point for BillOptionSelectionSheet's dependencies.
 */
public interface BillOptionSelectionInjector {
    void injectBillOptionSelectionSheet(BillOptionSelectionSheet billOptionSelectionSheet);
}
