/*
 * Captures a service, an Account and a boolean as a Kotlin Function0 whose invoke() is native and
 * returns an Object; the Java side only keeps the three values in final fields, with no null
 * check.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class AccountInvokeFunction implements Function0 {
    public final Account account;
    public final boolean flag;
    public final XmppConnectionService service;

    static {
        // Loads the native implementation of this class
        Loader.l(-1432462033);
    }

    public AccountInvokeFunction(XmppConnectionService xmppConnectionService, Account account2, boolean z) {
        this.service = xmppConnectionService;
        this.account = account2;
        this.flag = z;
    }

    @Override
    public final native Object invoke();
}
