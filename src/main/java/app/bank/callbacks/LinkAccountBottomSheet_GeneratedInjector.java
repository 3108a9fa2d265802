/*
 * Hilt's component implements this to inject a LinkAccountBottomSheet's members.
 */
package app.bank.callbacks;

import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet;

public interface LinkAccountBottomSheet_GeneratedInjector {
    void injectLinkAccountBottomSheet(LinkAccountBottomSheet linkAccountBottomSheet);
}
