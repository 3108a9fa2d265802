package app.qr;

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Calls stopPreview() on the fragment's code scanner. When no scanner is set, this does nothing and still
 * returns Unit.
 */
public final class StopScannerAction implements Function0 {

    public final ScanAndPayFragment fragment;

    public StopScannerAction(ScanAndPayFragment scanAndPayFragment) {
        this.fragment = scanAndPayFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        com.budiyev.android.codescanner.CodeScanner codeScanner = this.fragment.getCodeScanner();
        if (codeScanner != null) {
            codeScanner.stopPreview();
        }
        return Unit.INSTANCE;
    }
}
