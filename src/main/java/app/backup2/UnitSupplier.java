/*
 * No-argument function that does nothing and returns Unit.INSTANCE.
 */
package app.backup2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplier implements Function0 {

	@Override
	public Object invoke() {
		return Unit.INSTANCE;
	}
}
