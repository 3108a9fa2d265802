package places;

import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity;

import velvilix.Loader;

/**
 * The Google picker's step after location access is granted.
 */
public final class GooglePlaceSupplier implements kotlin.jvm.functions.Function0 {
    public final GooglePlacePickerActivity context;

    // Registers the native method bodies of this class.
    static {
        // Must run before invoke is called.
        Loader.l(-2050227899);
    }

    public GooglePlaceSupplier(GooglePlacePickerActivity context) {
        this.context = context;
    }

    /** Runs once location access is granted: starts reading the device's location. */
    @Override
    public final Object invoke() {
        GooglePlacePickerActivity.requestLocationUpdates(context);
        return kotlin.Unit.INSTANCE;
    }
}
