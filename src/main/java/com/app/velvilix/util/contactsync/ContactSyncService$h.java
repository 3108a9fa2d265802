package com.app.velvilix.util.contactsync;

import velvilix.Loader;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that walks a collection; the iterator field survives suspension so iteration
 * resumes where it stopped.
 */
public final class ContactSyncService$h extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public Iterator iterator;
    public final ContactSyncService service;

    static {
        // Register the native methods of this coroutine block.
        Loader.l(654143862);
    }

    public ContactSyncService$h(Continuation continuation, ContactSyncService service) {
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
