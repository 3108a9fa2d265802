package places;

import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity;

import velvilix.Loader;

/**
 * The Huawei picker's step after location access is granted.
 */
public final class HuaweiPlaceSupplier implements kotlin.jvm.functions.Function0 {
    public final HuaweiPlacePickerActivity context;

    // Registers the native method bodies of this class.
    static {
        // Must run before invoke is called.
        Loader.l(-602534953);
    }

    public HuaweiPlaceSupplier(HuaweiPlacePickerActivity context) {
        this.context = context;
    }

    /** Runs once location access is granted: reads the device's location. */
    @Override
    public final Object invoke() {
        HuaweiPlacePickerActivity.requestLocationUpdates(context);
        return kotlin.Unit.INSTANCE;
    }
}
