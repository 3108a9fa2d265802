package com.galtero.sdk.ui.registration.completeProfile;

import velvilix.Loader;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback bound to a KYC activity; invoke itself is native.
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
    public final native Object invoke(Object obj, Object obj2);
}
