/*
 * Forwards the negative, neutral, positive and dismiss callbacks of a DialogManager dialog to
 * native implementations that can reach the CameraViewActivity held here. The static block runs on
 * first use of the class, before any of those callbacks can execute.
 */
package com.app.velvilix.ui.main.cameraview;

import velvilix.Loader;

import app.call.bridge.DialogManager;

public final class CameraViewDialogListener implements DialogManager.DialogButtonListener {

    public final CameraViewActivity activity;

    // Registers the native implementations of this class's methods.
    static {
        Loader.l(1628292488);
    }

    public CameraViewDialogListener(CameraViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public final native void onNegativeButtonClicked();

    @Override
    public final native void onNeutralButtonClicked();

    @Override
    public final native void onPositiveButtonClicked();

    @Override
    public final native void onDialogDismissed();
}
