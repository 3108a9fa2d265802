package app.backup2;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ImportBackupInvoker implements Function0 {

	// Loads the native implementation of this class
	static {
		// The static block calls Loader.l before invoke, which is native, can run.
		Loader.l(-276366463);
	}

	@Override
	public native Object invoke();
}
