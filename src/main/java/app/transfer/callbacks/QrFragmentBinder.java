/*
 * Hilt's component implements this to inject an AppTransferQRFragment's members.
 */
package app.transfer.callbacks;

import com.app.velvilix.ui.apptransfer.qr.AppTransferQRFragment;

public interface QrFragmentBinder {
    void bindQrFragment(AppTransferQRFragment appTransferQRFragment);
}
