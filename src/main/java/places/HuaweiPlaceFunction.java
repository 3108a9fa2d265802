package places;

import android.location.Location;
import android.view.View;

import com.app.velvilix.R;
import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import places2.PlacesAdapter;

import velvilix.Loader;

/**
 * The Huawei picker's handler of the device's location (see requestLocationUpdates).
 */
public final class HuaweiPlaceFunction implements kotlin.jvm.functions.Function1 {
    public final HuaweiPlacePickerActivity context;

    // Registers the native method bodies of this class.
    static {
        // Must run before invoke is called.
        Loader.l(280694788);
    }

    public HuaweiPlaceFunction(HuaweiPlacePickerActivity context) {
        this.context = context;
    }

    /**
     * The device's location: it becomes the list's only row ("My location", its coordinates), and the
     * map shows it. A null location is ignored, leaving the loading bar shown.
     */
    @Override
    public final Object invoke(Object o) {
        Location location = (Location) o;
        if (location != null) {
            context.setProgressVisibility(View.GONE);
            HuaweiPlacePickerActivity.updateMapLocation(context, location.getLatitude(), location.getLongitude());
            ArrayList<PlaceItem> places = context.getPlaces();
            places.clear();
            places.add(new PlaceItem(context.getString(R.string.my_location), false,
                    location.getLatitude() + ", " + location.getLongitude(), null,
                    new LatLng(location.getLatitude(), location.getLongitude())));
            PlacesAdapter adapter = context.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
