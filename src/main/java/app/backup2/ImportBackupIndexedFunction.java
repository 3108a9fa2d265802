/*
 * Function1 holding a stored value and an int index for its native invoke. Loader.l runs at class
 * initialization.
 */
package app.backup2;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class ImportBackupIndexedFunction implements Function1 {

	public final Object value;
	public final int index;

	static {
		Loader.l(-292406408);
	}

	public ImportBackupIndexedFunction(Object value, int index) {
		this.index = index;
		this.value = value;
	}

	@Override
	public native Object invoke(Object value);
}
