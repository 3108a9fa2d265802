package app.payment.manage;

import app.payments.dto.PayoutSourceModel;

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value built from the activity and a payout source; invoke has no Java body.
 */
public final class ManagePaymentStateProvider implements Function0 {
	public final ManagePaymentActivity activity;
	public final PayoutSourceModel state;

	static {
		// Runs once when the class loads, before any call to invoke.
		Loader.l(1054884981);
	}

	public ManagePaymentStateProvider(ManagePaymentActivity managePaymentActivity, PayoutSourceModel payoutSourceModel) {
		this.activity = managePaymentActivity;
		this.state = payoutSourceModel;
	}

	@Override // kotlin.jvm.functions.Function0
	public final native Object invoke();
}
