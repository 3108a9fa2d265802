package com.galtero.sdk.ui.depositv2;

import android.content.Intent;

import velvilix.Loader;

import com.galtero.sdk.ui.checkoutsdk.CheckoutSdkActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The deposit screen's continue: takes the {@link WalletDepositRequest} (a suspend function of it, hence the
 * continuation) bound to a {@link DepositActivityV2}.
 */
public final class DepositActivityV2Callback implements Function2 {
    /**
     * Kept public and final so native code can read the bound activity; it is set once in the
     * constructor and never reassigned.
     */
    public final DepositActivityV2 activity;

    static {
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
    public final Object invoke(Object walletDepositRequest, Object continuation) {
        WalletDepositRequest request = (WalletDepositRequest) walletDepositRequest;
        // A card deposit starts with the card-payment SDK's form; its outcome comes back to DepositCallback.
        if (!"BANKACCOUNT".equals(request.getType())) {
            activity.cardPayment.launch(new Intent(activity, CheckoutSdkActivity.class));
        }
        return Unit.INSTANCE;
    }
}
