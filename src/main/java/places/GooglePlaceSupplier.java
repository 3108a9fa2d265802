package places;

import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity;

import velvilix.Loader;

/**
 * No-argument callback bound to the Google picker; its body is native.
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

    @Override
    public final native Object invoke();
}
