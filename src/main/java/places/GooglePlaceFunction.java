/*
 * One-argument Kotlin function bound to the Google picker activity; invoke is native and, as
 * Function1 is used raw, takes and returns plain Object.
 */
package places;

import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity;

import velvilix.Loader;

public final class GooglePlaceFunction implements kotlin.jvm.functions.Function1 {
    public final GooglePlacePickerActivity context;

    // Registers the native method bodies of this class.
    static {
        Loader.l(1603119829);
    }

    public GooglePlaceFunction(GooglePlacePickerActivity context) {
        this.context = context;
    }

    @Override
    public final native Object invoke(Object o);
}
