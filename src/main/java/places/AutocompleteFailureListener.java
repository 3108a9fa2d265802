/*
 * Task failure handler that puts the exception into the view model's error LiveData; setValue
 * requires the main thread, where Task listeners run by default.
 */
package places;

import com.app.velvilix.ui.googleplaces.LocationCommonViewModel;
import com.google.android.gms.tasks.OnFailureListener;

public final class AutocompleteFailureListener implements OnFailureListener {
    public final LocationCommonViewModel holder;
    public AutocompleteFailureListener(LocationCommonViewModel holder) {
        this.holder = holder;
    }
    @Override
    public final void onFailure(Exception e) {
        holder.getErrorLiveData().setValue(e);
    }
}
