package auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtero.sdk.ui.authentication.VerifyPinActivity;

/**
 * Injects VerifyPinActivity once, when its context first becomes available.
 */
public final class AuthVerifyContextListener implements OnContextAvailableListener {
    public final VerifyPinActivity activity;

    public AuthVerifyContextListener(VerifyPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AuthVerifyInjector) activity.generatedComponent()).injectVerifyPinActivity(activity);
        }
    }
}
