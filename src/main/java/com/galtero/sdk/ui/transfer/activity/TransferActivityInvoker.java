package com.galtero.sdk.ui.transfer.activity;

import androidx.compose.runtime.Composer;

import app.transfer.ui.LocalTransferDestination;
import app.transfer.ui.TransferNavHostKt;

import velvilix.Loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The transfer screen's composable content (the composer and its change flags): the nav host
 * (TransferNavHost) from the start destination ({@code presenter}); its back leaves the activity.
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

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The nav controller is TransferNavHost's default (bit 0 of the defaults mask).
        TransferNavHostKt.TransferNavHost(null, presenter, () -> {
            activity.finish();
            return Unit.INSTANCE;
        }, (Composer) composer, (Integer) changed, 1);
        return Unit.INSTANCE;
    }
}
