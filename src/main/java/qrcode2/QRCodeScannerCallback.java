/*
 * Callback contract invoked with a QR code scanner fragment instance.
 */
package qrcode2;

import com.app.velvilix.ui.qrcode.scan.QRCodeScannerFragment;

public interface QRCodeScannerCallback {
    void onQRCodeScanned(QRCodeScannerFragment qRCodeScannerFragment);
}
