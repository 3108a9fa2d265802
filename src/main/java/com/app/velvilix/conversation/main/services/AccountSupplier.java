/*
 * Binds a service and an Account into a Kotlin Function0 whose invoke() is native, so the Object
 * it returns comes from native code; the constructor just keeps both references.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class AccountSupplier implements Function0 {
    public final Account account;
    public final XmppConnectionService service;

    static {
        // Loads the native implementation of this class
        Loader.l(-2110468864);
    }

    public AccountSupplier(XmppConnectionService xmppConnectionService, Account account2) {
        this.service = xmppConnectionService;
        this.account = account2;
    }

    @Override
    public final native Object invoke();
}
