package com.galtero.sdk.ui.depositv2;

import velvilix.Loader;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback bound to a {@link DepositActivityV2}.
 * <p>
 * The invoke method is implemented in native code.
 * </p>
 */
public final class DepositActivityV2Callback implements Function2 {
    /**
     * Kept public and final so native code can read the bound activity; it is set once in the
     * constructor and never reassigned.
     */
    public final DepositActivityV2 activity;

    static {
        // Must run before any invoke call, since invoke has no Java body and depends on the native
        // library this registers.
        Loader.l(-350312680);
    }

    /**
     * Creates a new DepositActivityV2Callback instance.
     *
     * @param activity The activity associated with this callback
     */
    public DepositActivityV2Callback(DepositActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final native Object invoke(Object walletDepositRequest, Object continuation);
}
