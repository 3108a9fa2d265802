package app.qrcode;

import com.app.velvilix.ui.qrcode.qrcodemain.QRCodeFragment;

public interface QrCodeFragmentInjector {
    void injectQRCodeFragment(QRCodeFragment qRCodeFragment);
}
