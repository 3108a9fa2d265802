/*
 * Serves both as a task success listener and as a Sentry LazyEvaluator.Evaluator around one stored
 * value. onSuccess and evaluate are both native.
 */
package app.backup2;

import com.google.android.gms.tasks.OnSuccessListener;

import velvilix.Loader;

public final class SentryTaskSuccessListener implements OnSuccessListener, io.sentry.util.LazyEvaluator.Evaluator {

	public final Object value;

	static {
		Loader.l(905503958);
	}

	public SentryTaskSuccessListener(Object value) {
		this.value = value;
	}

	@Override
	public native void onSuccess(Object result);

	@Override
	public native Object evaluate();
}
