/*
 * Click listener that keeps the Google picker activity it was created with; onClick has a native
 * body, so the Java side carries only that reference.
 */
package places;

import android.view.View;

import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity;

import velvilix.Loader;

public final class GooglePlaceClickListener implements View.OnClickListener {
    public final GooglePlacePickerActivity context;

    // Registers the native method bodies of this class.
    static {
        Loader.l(1280177144);
    }

    public GooglePlaceClickListener(GooglePlacePickerActivity context) {
        this.context = context;
    }

    @Override
    public final native void onClick(View view);
}
