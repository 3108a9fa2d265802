package app.notification.sync;

import androidx.recyclerview.widget.RecyclerView;

import com.galtero.sdk.ui.notification.NotificationListActivity;

import velvilix.Loader;

/**
 * Keeps the activity reachable for as long as the RecyclerView holds this listener.
 */
public final class NotificationScrollListener extends RecyclerView.OnScrollListener {
    public final NotificationListActivity activity;

    static {
        Loader.l(-1901535311);
    }

    public NotificationScrollListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
