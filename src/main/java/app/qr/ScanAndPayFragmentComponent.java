/*
 * Component interface with one method that receives a ScanAndPayFragment to inject.
 */
package app.qr;

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;

public interface ScanAndPayFragmentComponent {
    void injectScanAndPayFragment(ScanAndPayFragment scanAndPayFragment);
}
