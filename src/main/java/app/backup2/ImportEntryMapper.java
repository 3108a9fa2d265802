/*
 * One-argument function with a native invoke and no fields of its own.
 */
package app.backup2;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class ImportEntryMapper implements Function1 {

	static {
		Loader.l(1685856305);
	}

	@Override
	public native Object invoke(Object value);
}
