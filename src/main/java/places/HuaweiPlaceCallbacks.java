/*
 * Implements Mx.c_2 for the Huawei picker activity: both callbacks, b taking an Mx.e_2 and a
 * taking an Mx.d_2, have native bodies, and the activity is kept for them.
 */
package places;

import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity;

import velvilix.Loader;

public final class HuaweiPlaceCallbacks implements Mx.c_2 {
    public final HuaweiPlacePickerActivity activity;

    // Registers the native method bodies of this class.
    static {
        Loader.l(1963625100);
    }

    public HuaweiPlaceCallbacks(HuaweiPlacePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void b(Mx.e_2 searchStatus);

    @Override
    public final native void a(Mx.d_2 result);
}
