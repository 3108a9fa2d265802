package places;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Sends a failed detail request to the controller's error reporter.
 */
public final class DetailFailureListener implements OnFailureListener {
    public final PlaceSearchController holder;
    public DetailFailureListener(PlaceSearchController holder) {
        this.holder = holder;
    }
    @Override
    public final void onFailure(Exception e) {
        holder.errors.report(e);
    }
}
