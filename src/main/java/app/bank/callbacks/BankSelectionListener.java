package app.bank.callbacks;

import com.galtero.sdk.bottomDialogs.bankAccount.BankSelectionBottomSheet;

/**
 * Callback that receives the bank selection sheet.
 */
public interface BankSelectionListener {
    void onBankSelected(BankSelectionBottomSheet bankSelectionBottomSheet);
}
