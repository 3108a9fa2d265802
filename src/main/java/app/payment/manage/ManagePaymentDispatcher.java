/*
 * A Function0 that stores an untyped target and an int kind for its native invoke. Loader.l runs
 * from the static initializer.
 */
package app.payment.manage;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ManagePaymentDispatcher implements Function0 {
	public final int kind;
	public final Object target;

	static {
		Loader.l(96212295);
	}

	public ManagePaymentDispatcher(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override // kotlin.jvm.functions.Function0
	public final native Object invoke();
}
