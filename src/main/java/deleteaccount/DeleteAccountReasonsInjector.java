/*
 * Lets a generated component inject a DeleteAccountReasonsActivity's dependencies.
 */
package deleteaccount;

import com.galtero.sdk.ui.settings.deleteAccountReasons.DeleteAccountReasonsActivity;

public interface DeleteAccountReasonsInjector {
    void injectActivity(DeleteAccountReasonsActivity activity);
}
