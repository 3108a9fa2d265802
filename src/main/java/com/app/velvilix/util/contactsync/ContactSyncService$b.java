package com.app.velvilix.util.contactsync;

import com.newrelic.agent.android.instrumentation.Instrumented;

import velvilix.Loader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * Coroutine block carrying two JSON objects and a key into native code; label records where it
 * resumes.
 */
@Instrumented
public final class ContactSyncService$b extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final JSONObject json;
    public final ContactSyncService service;
    public final String key;
    public final JSONObject otherJson;

    static {
        // Register the native methods of this coroutine block.
        Loader.l(1603169578);
    }

    /**
     * Captured references are stored as given, so later edits to either JSON object are visible to
     * the block.
     */
    public ContactSyncService$b(JSONObject json, ContactSyncService service, String key, JSONObject otherJson,
            Continuation<? super ContactSyncService$b> continuation) {
        // Arity 2 matches Function2 invoke of scope and continuation.
        super(2, (Continuation) continuation);
        this.json = json;
        this.service = service;
        this.key = key;
        this.otherJson = otherJson;
    }

    @Override
    public final native Continuation<Unit> create(Object value, Continuation<?> completion);

    @Override
    public final native Object invoke(Object scope, Object continuation);

    @Override
    public final native Object invokeSuspend(Object result);
}
