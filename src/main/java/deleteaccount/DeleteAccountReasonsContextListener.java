/*
 * Performs member injection for a DeleteAccountReasonsActivity the first time its context becomes
 * available, by casting the activity's generated component to DeleteAccountReasonsInjector.
 */
package deleteaccount;

import android.content.Context;

import com.galtero.sdk.ui.settings.deleteAccountReasons.DeleteAccountReasonsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DeleteAccountReasonsContextListener implements OnContextAvailableListener {
    public final DeleteAccountReasonsActivity activity;

    public DeleteAccountReasonsContextListener(DeleteAccountReasonsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        DeleteAccountReasonsActivity activity = this.activity;
        if (activity.injected) {
            return;
        }
        // The flag is set before injecting, so a later context callback returns early even if this
        // injection throws.
        activity.injected = true;
        ((DeleteAccountReasonsInjector) activity.generatedComponent()).injectActivity(activity);
    }
}
