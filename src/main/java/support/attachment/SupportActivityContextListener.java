/*
 * When the activity's context becomes available, asks its generated component to inject the
 * SupportActivity, at most once per instance.
 */
package support.attachment;

import android.content.Context;

import com.galtero.sdk.ui.settings.support.SupportActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SupportActivityContextListener implements OnContextAvailableListener {
    public final SupportActivity activity;

    public SupportActivityContextListener(SupportActivity supportActivity) {
        this.activity = supportActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SupportActivity supportActivity = this.activity;
        // The activity's contextAvailable flag blocks a second injection if the callback fires
        // again.
        if (!supportActivity.contextAvailable) {
            supportActivity.contextAvailable = true;
            ((SupportActivityInjector) supportActivity.generatedComponent()).injectSupportActivity(this.activity);
        }
    }
}
