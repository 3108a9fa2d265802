package places;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Sends a failed search task to the controller's error reporter.
 */
public final class SearchFailureListener implements OnFailureListener {
    public final PlaceSearchController holder;
    public SearchFailureListener(PlaceSearchController holder) {
        this.holder = holder;
    }
    @Override
    public final void onFailure(Exception e) {
        holder.errors.report(e);
    }
}
