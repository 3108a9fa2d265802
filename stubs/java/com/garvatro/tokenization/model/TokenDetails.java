// Stand-in for the card-payment (Frames) SDK's TokenDetails, which no registry serves here: the
// card token a successful payment form hands to PaymentFlowHandler.onSuccess (the app reads only
// the token).
package com.garvatro.tokenization.model;

public class TokenDetails {
    private final String token;

    public TokenDetails(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
