package app.bank.callbacks;

import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet;

/**
 * Callback that receives the shown link-account sheet.
 */
public interface LinkAccountListener {
    void injectLinkAccountBottomSheet(LinkAccountBottomSheet linkAccountBottomSheet);
}
