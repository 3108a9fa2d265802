/*
 * A Function0 bound to a ManagePaymentActivity whose invoke is native. Its static initializer
 * calls Loader.l before the first instance is created.
 */
package app.payment.manage;

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ManagePaymentActivityAction implements Function0 {
	public final ManagePaymentActivity activity;

	static {
		Loader.l(-1070799465);
	}

	public ManagePaymentActivityAction(ManagePaymentActivity managePaymentActivity) {
		this.activity = managePaymentActivity;
	}

	@Override // kotlin.jvm.functions.Function0
	public final native Object invoke();
}
