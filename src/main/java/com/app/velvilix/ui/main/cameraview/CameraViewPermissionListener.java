/*
 * Receives Dexter's multiple-permission results and rationale prompts and hands both to native
 * implementations, keeping the activity passed to the constructor in a final field. The static
 * block registers those implementations when the class is first used, so it always runs before
 * either callback.
 */
package com.app.velvilix.ui.main.cameraview;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import velvilix.Loader;

import java.util.List;

public final class CameraViewPermissionListener implements MultiplePermissionsListener {

    // Registers the native implementations of this class's methods.
    static {
        Loader.l(-102015361);
    }

    @Override
    public final native void onPermissionsChecked(MultiplePermissionsReport report);

    @Override
    public final native void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token);


    public CameraViewPermissionListener(CameraViewActivity activity) {
        this.activity = activity;
    }

    /**
     * This field is declared after the constructor but is still assigned there. A field with no
     * initializer is unaffected by where it is placed.
     */
    public final CameraViewActivity activity;
}
