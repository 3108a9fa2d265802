/*
 * Serves both as a task failure listener and as a Sentry LazyEvaluator.Evaluator around one stored
 * value. onFailure and evaluate are both native.
 */
package app.backup2;

import com.google.android.gms.tasks.OnFailureListener;

import velvilix.Loader;

public final class SentryTaskFailureListener implements OnFailureListener, io.sentry.util.LazyEvaluator.Evaluator {

	public final Object value;

	static {
		Loader.l(-127248599);
	}

	public SentryTaskFailureListener(Object value) {
		this.value = value;
	}

	@Override
	public native void onFailure(Exception exception);

	@Override
	public native Object evaluate();
}
