// Stand-in for the card-payment (Frames) SDK's Environment, which no registry serves here:
// the server environment a card tokenisation runs against.
package com.garvatro.base.model;

public enum Environment {
    SANDBOX,
    PRODUCTION
}
