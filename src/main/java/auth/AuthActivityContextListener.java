package auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtero.sdk.ui.authentication.AuthorizeNewDeviceActivity;

/**
 * Injects AuthorizeNewDeviceActivity once, when its context first becomes available.
 */
public final class AuthActivityContextListener implements OnContextAvailableListener {
    public final AuthorizeNewDeviceActivity activity;

    public AuthActivityContextListener(AuthorizeNewDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AuthActivityInjector) activity.generatedComponent()).injectAuthorizeNewDeviceActivity(activity);
        }
    }
}
