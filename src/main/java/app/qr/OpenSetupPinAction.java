/*
 * Function0 that starts SetupPaymentPasswordActivity from the ScanAndPayFragment given at
 * construction and returns Unit.
 */
package app.qr;

import android.content.Context;
import android.content.Intent;

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenSetupPinAction implements Function0 {

    public final ScanAndPayFragment fragment;

    public OpenSetupPinAction(ScanAndPayFragment scanAndPayFragment) {
        this.fragment = scanAndPayFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ScanAndPayFragment scanAndPayFragment = this.fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so invoke
        // must run while it is. The intent carries no extras.
        Context contextRequireContext = scanAndPayFragment.requireContext();
        Intent intent = new Intent(contextRequireContext, SetupPaymentPasswordActivity.class);
        scanAndPayFragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
