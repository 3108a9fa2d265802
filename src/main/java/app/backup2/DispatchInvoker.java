package app.backup2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScopeKt;

import payment.PaymentType;

// Kind 0 builds a coroutine scope for the backup service; any other kind passes Card to the callback.
public final class DispatchInvoker implements Function0 {

	public final int kind;

	public final Object target;

	public DispatchInvoker(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public Object invoke() {
		// Kind 0 expects target to be a BackupService; any other kind expects a Function1.
		switch (kind) {
			case 0: {
				final BackupService backupService = (BackupService) target;
				// The scope joins the service's IO dispatcher with its existing scope context.
				return CoroutineScopeKt.CoroutineScope(backupService.getIoDispatcher().plus(backupService.getScope()));
			}
			default: {
				((Function1) target).invoke(PaymentType.Card);
				// Returns Unit after the callback, since Function0 must return a value.
				return Unit.INSTANCE;
			}
		}
	}
}
