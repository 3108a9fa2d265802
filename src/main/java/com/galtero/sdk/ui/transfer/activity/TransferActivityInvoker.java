package com.galtero.sdk.ui.transfer.activity;

import app.transfer.ui.LocalTransferDestination;

import velvilix.Loader;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a two-argument callback that holds the presenter and activity it was built with; the
 * class initializer must run before invoke is reached.
 */
public final class TransferActivityInvoker implements Function2 {
    public final LocalTransferDestination presenter;
    public final TransferActivity activity;

    static {
        // Registers the native implementation of invoke; without it a call to invoke fails to
        // link.
        Loader.l(-368092740);
    }

    public TransferActivityInvoker(LocalTransferDestination presenter, TransferActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    // Body is provided by native code registered in the static initializer.
    @Override
    public final native Object invoke(Object p1, Object p2);
}
