package places;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import velvilix.Loader;

import java.util.List;

/**
 * Permission callbacks for the Google picker; both handlers are native and hold the supplier.
 */
public final class GooglePermissionListener implements MultiplePermissionsListener {
    public final GooglePlaceSupplier supplier;

    // Registers the native method bodies of this class.
    static {
        // Must run before either callback arrives; otherwise the native methods fail to link and
        // the permission result is lost.
        Loader.l(-494126217);
    }

    public GooglePermissionListener(GooglePlaceSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final native void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport);

    @Override
    public final native void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken);
}
