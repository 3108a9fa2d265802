/*
 * A back-press callback for a ManagePaymentActivity whose handler is native. Loader.l runs once in
 * its static initializer.
 */
package app.payment.manage;

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity;

import velvilix.Loader;

import androidx.activity.OnBackPressedCallback;

public final class ManagePaymentBackPressedCallback extends OnBackPressedCallback {
	public final ManagePaymentActivity activity;

	static {
		Loader.l(1985787637);
	}

	public ManagePaymentBackPressedCallback(ManagePaymentActivity managePaymentActivity) {
		// Passing true creates the callback enabled, so once registered it intercepts back presses
		// at once.
		super(true);
		this.activity = managePaymentActivity;
	}

	@Override
	public final native void handleOnBackPressed();
}
