/*
 * Declares a single method taking a GroupQRCodeFragment for an implementation to act on.
 */
package app.qrcode;

import com.app.velvilix.ui.qrcode.qrcodegroup.GroupQRCodeFragment;

public interface GroupQRCodeFragmentInjector {

    void inject(GroupQRCodeFragment fragment);
}
