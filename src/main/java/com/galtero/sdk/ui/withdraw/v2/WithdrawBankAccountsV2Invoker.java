package com.galtero.sdk.ui.withdraw.v2;

import velvilix.Loader;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback bound to one activity; the native body is linked when the class loads.
 */
public final class WithdrawBankAccountsV2Invoker implements Function2 {
    public final WithdrawBankAccountsV2Activity activity;

    static {
        // Links the native invoke; calls before this succeeds would fail.
        Loader.l(544586114);
    }

    public WithdrawBankAccountsV2Invoker(WithdrawBankAccountsV2Activity activity) {
        this.activity = activity;
    }

    // Body is provided by native code registered in the static initializer.
    @Override
    public final native Object invoke(Object p1, Object p2);
}
