/*
 * A click listener that stores an untyped target and an int kind for its native onClick. The
 * static initializer calls Loader.l on first class initialization.
 */
package app.payment.manage;

import android.view.View;

import velvilix.Loader;

public final class ManagePaymentClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	static {
		Loader.l(-968103279);
	}

	public ManagePaymentClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override // android.view.View.OnClickListener
	public final native void onClick(View view);
}
