package places;

import app.call.bridge.DialogManager;

import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity;

import velvilix.Loader;

/**
 * Dialog callbacks for the Huawei place picker (the permission settings dialog); the neutral and
 * dismissal handlers run in native code tied to this class.
 */
public final class HuaweiDialogListener implements DialogManager.DialogButtonListener {
    public final HuaweiPlacePickerActivity context;

    // Registers the native method bodies of this class.
    static {
        // Must run before any native method is called; without it the calls fail to link.
        Loader.l(-41285826);
    }

    public HuaweiDialogListener(HuaweiPlacePickerActivity context) {
        this.context = context;
    }

    /** The app's settings were opened; the picker, which has no location to offer, closes. */
    @Override
    public final void onPositiveButtonClicked() {
        context.finish();
    }

    @Override
    public final native void onNeutralButtonClicked();

    @Override
    public final native void onDialogDismissed();

    @Override
    public final void onNegativeButtonClicked() {
        context.finish();
    }
}
