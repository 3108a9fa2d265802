/*
 * Injects the Google picker's members through its generated component the first time a context
 * becomes available; later callbacks find the flag set and do nothing.
 */
package places;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity;

public final class GooglePlaceContextListener implements OnContextAvailableListener {
    public final GooglePlacePickerActivity activity;
    public GooglePlaceContextListener(GooglePlacePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so this listener does not retry a failed injection.
        if (!activity.injected) {
            activity.injected = true;
            ((GooglePlacePickerInjector) activity.generatedComponent()).injectGoogleActivity(activity);
        }
    }
}
