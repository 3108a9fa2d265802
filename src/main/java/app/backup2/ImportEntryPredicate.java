/*
 * Predicate that holds an ImportEntryNameMatcher. Its test method is native, and Loader.l runs at
 * class initialization.
 */
package app.backup2;

import velvilix.Loader;

import java.util.function.Predicate;

public final class ImportEntryPredicate implements Predicate {

	public final ImportEntryNameMatcher matcher;

	static {
		Loader.l(1667032428);
	}

	public ImportEntryPredicate(ImportEntryNameMatcher matcher) {
		this.matcher = matcher;
	}

	@Override
	public native boolean test(Object arg);
}
