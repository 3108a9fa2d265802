package com.app.velvilix.util.contactsync;

import com.newrelic.agent.android.instrumentation.Instrumented;

import velvilix.Loader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block with two-argument invoke; its state machine runs natively, with label holding
 * the resume point.
 */
@Instrumented
public final class ContactSyncService$a extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public Object savedValue;
    /**
     * Arguments captured when the block is created; the array is kept, not copied.
     */
    public final Object[] args;
    public final ContactSyncService service;

    static {
        // Register the native methods of this coroutine block.
        Loader.l(1163735421);
    }

    public ContactSyncService$a(Object[] args, ContactSyncService service,
            Continuation<? super ContactSyncService$a> continuation) {
        // Arity 2 matches the Function2 scope-plus-continuation call shape.
        super(2, (Continuation) continuation);
        this.args = args;
        this.service = service;
    }

    @Override
    public final native Continuation<Unit> create(Object value, Continuation<?> completion);

    @Override
    public final native Object invoke(Object scope, Object continuation);

    @Override
    public final native Object invokeSuspend(Object result);
}
