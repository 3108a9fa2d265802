package app.bank.callbacks;

import com.galtero.sdk.bottomDialogs.bankAccount.BankSelectionBottomSheet;

/**
 * The fragment component implements this; Hilt_BankSelectionBottomSheet injects the sheet through it.
 */
public interface BankSelectionListener {
    void injectBankSelectionBottomSheet(BankSelectionBottomSheet bankSelectionBottomSheet);
}
