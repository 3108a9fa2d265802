/*
 * When the activity's context becomes available, this listener injects the activity through its
 * generated component, using the activity's injected flag so this happens the first time only.
 */
package app.notification.sync;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.galtero.sdk.ui.notification.NotificationListActivity;

public final class NotificationContextListener implements OnContextAvailableListener {
  public final NotificationListActivity activity;

  public NotificationContextListener(NotificationListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    NotificationListActivity activity = this.activity;
    // inject the activity only once
    if (!activity.injected) {
      // The flag is set before inject runs, so a nested context callback during injection does not
      // inject a second time.
      activity.injected = true;
      ((NotificationListInjector) activity.generatedComponent()).inject(activity);
    }
  }
}
