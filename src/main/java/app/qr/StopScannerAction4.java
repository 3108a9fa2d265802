package app.qr;

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Calls i() on the fragment's code scanner. When no scanner is set, this does nothing and still
 * returns Unit.
 */
public final class StopScannerAction4 implements Function0 {

    public final ScanAndPayFragment fragment;

    public StopScannerAction4(ScanAndPayFragment scanAndPayFragment) {
        this.fragment = scanAndPayFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        com.budiyev.android.codescanner.a_2 codeScanner = this.fragment.codeScanner;
        if (codeScanner != null) {
            codeScanner.i();
        }
        return Unit.INSTANCE;
    }
}
