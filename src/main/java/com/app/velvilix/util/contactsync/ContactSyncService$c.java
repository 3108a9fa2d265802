package com.app.velvilix.util.contactsync;

import velvilix.Loader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that only captures the service; label holds the point it resumes at.
 */
public final class ContactSyncService$c extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ContactSyncService service;

    static {
        // Register the native methods of this coroutine block.
        Loader.l(-491792125);
    }

    public ContactSyncService$c(Continuation continuation, ContactSyncService service) {
        // Arity 2 matches Function2 invoke of scope and continuation.
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new ContactSyncService$c(completion, service);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContactSyncService$c) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /** The sync job the service starts: it sends the unsynced contacts (ContactSyncService.s). */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                Object sent = service.s(this);
                if (sent == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return sent;
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
