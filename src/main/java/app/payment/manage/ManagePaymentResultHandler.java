/*
 * A one-argument Kotlin function bound to a ManagePaymentActivity. Its invoke takes an untyped
 * value and is native, and Loader.l runs once in the static initializer.
 */
package app.payment.manage;

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class ManagePaymentResultHandler implements Function1 {
	public final ManagePaymentActivity activity;

	static {
		Loader.l(-1302673997);
	}

	public ManagePaymentResultHandler(ManagePaymentActivity managePaymentActivity) {
		this.activity = managePaymentActivity;
	}

	@Override // kotlin.jvm.functions.Function1
	public final native Object invoke(Object value);
}
