/*
 * Function0 that calls startCodeScanning on the ScanAndPayFragment given at construction and
 * returns Unit. This lets it serve wherever a no-argument Kotlin callback is expected.
 */
package app.qr;

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanFragmentAction implements Function0 {

    public final ScanAndPayFragment fragment;

    public ScanFragmentAction(ScanAndPayFragment scanAndPayFragment) {
        this.fragment = scanAndPayFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.fragment.startCodeScanning();
        return Unit.INSTANCE;
    }
}
