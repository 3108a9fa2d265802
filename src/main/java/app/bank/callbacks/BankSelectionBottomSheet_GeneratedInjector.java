package app.bank.callbacks;

import com.galtero.sdk.bottomDialogs.bankAccount.BankSelectionBottomSheet;

/**
 * The fragment component implements this; Hilt_BankSelectionBottomSheet injects the sheet through it.
 */
public interface BankSelectionBottomSheet_GeneratedInjector {
    void injectBankSelectionBottomSheet(BankSelectionBottomSheet bankSelectionBottomSheet);
}
