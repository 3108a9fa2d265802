package places;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Sends a failed autocomplete request to the controller's error reporter.
 */
public final class AutocompleteFailureListener implements OnFailureListener {
    public final PlaceSearchController holder;
    public AutocompleteFailureListener(PlaceSearchController holder) {
        this.holder = holder;
    }
    @Override
    public final void onFailure(Exception e) {
        holder.errors.report(e);
    }
}
