/*
 * Raw Function1 holding the Google picker activity for its native invoke, which receives one
 * Object argument and returns an Object.
 */
package places;

import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity;

import velvilix.Loader;

public final class GooglePlaceInvokeFunction implements kotlin.jvm.functions.Function1 {
    public final GooglePlacePickerActivity context;

    // Registers the native method bodies of this class.
    static {
        Loader.l(137126975);
    }

    public GooglePlaceInvokeFunction(GooglePlacePickerActivity context) {
        this.context = context;
    }

    @Override
    public final native Object invoke(Object o);
}
