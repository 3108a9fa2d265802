package places;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.call.bridge.PermissionSettings;

import velvilix.Loader;

import java.util.List;

/**
 * Permission callbacks for the Huawei picker; they hold the supplier that runs once access is granted.
 */
public final class HuaweiPermissionListener implements MultiplePermissionsListener {
    public final HuaweiPlaceSupplier supplier;

    // Registers the native method bodies of this class.
    static {
        // Must run before either callback arrives; otherwise the native methods fail to link and
        // the permission result is lost.
        Loader.l(608911434);
    }

    public HuaweiPermissionListener(HuaweiPlaceSupplier supplier) {
        this.supplier = supplier;
    }

    /**
     * Granted: the supplier reads the location. Refused for good: the dialog that sends the user to
     * the app's settings, whose buttons close the picker.
     */
    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            supplier.invoke();
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionSettings.INSTANCE.showSettingsDialog(supplier.context, new HuaweiDialogListener(supplier.context));
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }
}
