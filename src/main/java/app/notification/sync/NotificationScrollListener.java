package app.notification.sync;

import androidx.recyclerview.widget.LinearLayoutManager;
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

    /**
     * Scrolled down to the last notification shown: the next page, if the server has one (fetchPage asks for no
     * page while one is loading).
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (dy > 0 && activity.getHasMore()
                && layoutManager.findLastVisibleItemPosition() == activity.getNotifications().size() - 1) {
            activity.setCurrentPage(activity.getCurrentPage() + 1);
            activity.fetchPage();
        }
    }
}
