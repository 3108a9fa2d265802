/*
 * A Kotlin Function1 bound to one XmppConnectionService; invoke takes and returns an untyped
 * Object, and its body is native.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class ServiceResultFunction implements Function1 {
    public final XmppConnectionService service;

    static {
        // Loads the native implementation of this class
        Loader.l(471949047);
    }

    public ServiceResultFunction(XmppConnectionService xmppConnectionService) {
        this.service = xmppConnectionService;
    }

    @Override
    public final native Object invoke(Object obj);
}
