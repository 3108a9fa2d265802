/*
 * Performs member injection of the Huawei picker through its generated component on the first
 * available context; the injected flag turns every later call into a no-op.
 */
package places;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity;

public final class HuaweiPlaceContextListener implements OnContextAvailableListener {
    public final HuaweiPlacePickerActivity activity;
    public HuaweiPlaceContextListener(HuaweiPlacePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Marked before injecting, so this listener won't retry a failed injection.
        if (!activity.injected) {
            activity.injected = true;
            ((HuaweiPlacePickerInjector) activity.generatedComponent()).injectHuaweiActivity(activity);
        }
    }
}
