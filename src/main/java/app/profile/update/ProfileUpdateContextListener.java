package app.profile.update;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtero.sdk.ui.registration.nickname.EnterNickNameActivity;

/**
 * Injects EnterNickNameActivity once, when its context first becomes available.
 */
public final class ProfileUpdateContextListener implements OnContextAvailableListener {
    public final EnterNickNameActivity activity;

    public ProfileUpdateContextListener(EnterNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((ProfileUpdateInjector) activity.generatedComponent()).injectEnterNickNameActivity(activity);
        }
    }
}
