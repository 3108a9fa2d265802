package com.app.velvilix.util.contactsync;

import velvilix.Loader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that only captures the service; its steps run natively, resuming at label.
 */
public final class ContactSyncService$i extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ContactSyncService service;

    static {
        // Register the native methods of this coroutine block.
        Loader.l(-17372540);
    }

    public ContactSyncService$i(Continuation continuation, ContactSyncService service) {
        // Arity 2 matches Function2 invoke of scope and continuation.
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final native Continuation<Unit> create(Object value, Continuation<?> completion);

    @Override
    public final native Object invoke(Object scope, Object continuation);

    @Override
    public final native Object invokeSuspend(Object result);
}
