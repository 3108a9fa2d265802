/*
 * Click handler for an ImageCreatorAiFragment that requests the media permissions supplied by
 * PermissionSettings.INSTANCE. With no permissions to request, it calls the fragment's attach
 * handler directly. Otherwise it records a back-pressed flag on the fragment from the rationale
 * checks, then runs a Dexter multi-permission check that reports to a PermissionsListener bound to
 * the same fragment.
 */
package app.imagecreator;

import android.app.Activity;
import android.view.View;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;

import app.call.bridge.PermissionSettings;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final ImageCreatorAiFragment fragment;

    public PermissionRequestClickListener(ImageCreatorAiFragment imageCreatorAiFragment) {
        this.fragment = imageCreatorAiFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageCreatorAiFragment imageCreatorAiFragment = this.fragment;
        ArrayList permissionList = new ArrayList();
        PermissionSettings permissionSettings = PermissionSettings.INSTANCE;
        permissionList.addAll(permissionSettings.getMediaPermissions());
        if (permissionList.isEmpty()) {
            imageCreatorAiFragment.handleAttachClick(true, false);
        } else {
            Activity activity = imageCreatorAiFragment.getActivity();
            if (activity != null) {
                int size = permissionList.size();
                if (size == 1) {
                    // With one permission, the flag is true when
                    // shouldShowRequestPermissionRationale returns false for it. With two, the
                    // flag is true when it returns false for either. Longer lists and a null
                    // activity leave the flag unchanged.
                    imageCreatorAiFragment.setBackPressed(!activity.shouldShowRequestPermissionRationale((String) permissionList.get(0)));
                } else if (size == 2) {
                    imageCreatorAiFragment.setBackPressed(!activity.shouldShowRequestPermissionRationale((String) permissionList.get(0)) || !activity.shouldShowRequestPermissionRationale((String) permissionList.get(1)));
                }
            }
            Dexter.withContext(imageCreatorAiFragment.requireContext()).withPermissions(permissionList).withListener(new PermissionsListener(imageCreatorAiFragment)).check();
        }
    }
}
