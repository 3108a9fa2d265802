package com.galtero.sdk.ui.registration.completeProfile;

import androidx.compose.runtime.Composer;

import velvilix.Loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The KYC activity's content (composer, changed flags): its KYC screen.
 */
public final class KycActivityCallback implements Function2 {
    public final KycActivity activity;

    // Prepares the native implementation of invoke.
    static {
        // Binds the native invoke before any call reaches it.
        Loader.l(1093892863);
    }

    public KycActivityCallback(KycActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        KycActivityKt.KycScreen(activity, (Composer) obj, 0);
        return Unit.INSTANCE;
    }
}
