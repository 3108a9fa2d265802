/*
 * Function1 holding an entry name for its native invoke. ImportEntryPredicate wraps an instance of
 * this class.
 */
package app.backup2;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class ImportEntryNameMatcher implements Function1 {

	public final String entryName;

	static {
		Loader.l(-1553177002);
	}

	public ImportEntryNameMatcher(String entryName) {
		this.entryName = entryName;
	}

	@Override
	public native Object invoke(Object value);
}
