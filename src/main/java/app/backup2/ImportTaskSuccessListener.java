/*
 * Serves both as a task success listener and as a Guava AsyncFunction around one stored value.
 * onSuccess and apply are both native, and apply returns a ListenableFuture.
 */
package app.backup2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.util.concurrent.AsyncFunction;

import velvilix.Loader;

public final class ImportTaskSuccessListener implements OnSuccessListener, AsyncFunction {

	public final Object value;

	static {
		Loader.l(192448112);
	}

	public ImportTaskSuccessListener(Object value) {
		this.value = value;
	}

	@Override
	public native void onSuccess(Object result);

	@Override
	public native ListenableFuture apply(Object task);
}
