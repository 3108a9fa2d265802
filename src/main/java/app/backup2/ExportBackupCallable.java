/*
 * Kotlin no-argument function with a native invoke; Loader.l runs when the class is initialized.
 */
package app.backup2;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ExportBackupCallable implements Function0 {

	static {
		Loader.l(-1243603061);
	}

	@Override
	public native Object invoke();
}
