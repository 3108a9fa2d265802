package places;

import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity;

import velvilix.Loader;

/**
 * No-argument callback bound to the Huawei picker; its body is native.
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

    @Override
    public final native Object invoke();
}
