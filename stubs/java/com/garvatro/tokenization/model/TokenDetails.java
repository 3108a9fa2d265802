// Stand-in for the card-payment (Frames) SDK's TokenDetails, which no registry serves here: the
// card token a successful payment form hands to PaymentFlowHandler.onSuccess (the app reads none
// of its members).
package com.garvatro.tokenization.model;

public class TokenDetails {
}
