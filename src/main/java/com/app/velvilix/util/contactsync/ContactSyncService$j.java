package com.app.velvilix.util.contactsync;

import com.newrelic.agent.android.instrumentation.Instrumented;

import velvilix.Loader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * Coroutine block used as the continuation for the batch call; the saved fields hold text, JSON,
 * flags and results across suspension points.
 */
@Instrumented
public final class ContactSyncService$j extends SuspendLambda implements Function2<Object, Object, Object> {
    public String savedText;
    public JSONObject savedJson;
    public Object savedValue;
    public boolean firstFlag;
    public boolean secondFlag;
    public int label;
    public Object savedResult;
    /**
     * Arguments captured at creation; the array is kept, not copied.
     */
    public final Object[] args;
    public final ContactSyncService service;

    static {
        // Register the native methods of this coroutine block.
        Loader.l(-1686477423);
    }

    public ContactSyncService$j(Object[] args, ContactSyncService service,
            Continuation<? super ContactSyncService$j> continuation) {
        // Arity 2 matches Function2 invoke of scope and continuation.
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
