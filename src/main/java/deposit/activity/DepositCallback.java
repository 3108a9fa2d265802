package deposit.activity;

import androidx.activity.result.ActivityResultCallback;
import velvilix.Loader;

/**
 * Callback whose behaviour depends on kind and target; b has no Java body.
 */
public final class DepositCallback implements ActivityResultCallback {
	public final int kind;
	public final Object target;

	static {
		// Runs once when the class loads, before any call to b.
		Loader.l(-1281848167);
	}

	public DepositCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final native void onActivityResult(Object value);
}
