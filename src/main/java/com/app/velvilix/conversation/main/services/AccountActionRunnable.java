/*
 * Packages an XmppConnectionService, an Account and a Kotlin Function0 into a Runnable whose run()
 * is native, so what it does with them is not written in Java; the constructor only stores the
 * three references, with no null check.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class AccountActionRunnable implements Runnable {
    public final Function0 action;
    public final Account account;
    public final XmppConnectionService service;

    static {
        // Loads the native implementation of this class
        Loader.l(600739320);
    }

    public AccountActionRunnable(XmppConnectionService xmppConnectionService, Account account2, Function0 function0) {
        this.service = xmppConnectionService;
        this.account = account2;
        this.action = function0;
    }

    @Override
    public final native void run();
}
