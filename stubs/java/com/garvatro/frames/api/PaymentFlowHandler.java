// Stand-in for the card-payment (Frames) SDK's PaymentFlowHandler, which no registry serves here:
// the callbacks the payment form reports its outcome through (only the members the app overrides).
package com.garvatro.frames.api;

import com.garvatro.tokenization.model.TokenDetails;

public interface PaymentFlowHandler {
    void onBackPressed();

    void onFailure(String message);

    void onSuccess(TokenDetails tokenDetails);

    void onSubmit();
}
