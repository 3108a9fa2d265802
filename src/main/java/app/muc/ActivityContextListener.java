/*
 * Once the activity's context is available, it runs member injection on the RegistrationActivity a
 * single time. It does this through the activity's generated component, cast to ActivityInjector.
 */
package app.muc;

import android.content.Context;

import com.app.velvilix.ui.registration.activity.RegistrationActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final RegistrationActivity activity;

    public ActivityContextListener(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {

        RegistrationActivity activity = this.activity;
        // The injected flag stops a second injection if the callback fires again for the same
        // activity.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector)activity.generatedComponent()).inject(activity);
        }
    }
}
