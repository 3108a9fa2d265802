package places;

import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity;

import velvilix.Loader;

/**
 * One-argument callback bound to the Huawei picker; its body is native.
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

    @Override
    public final native Object invoke(Object o);
}
