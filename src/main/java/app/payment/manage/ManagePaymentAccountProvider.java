package app.payment.manage;

import fundin.model.SavedCard;

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value built from the activity and the card details; invoke has no Java body.
 */
public final class ManagePaymentAccountProvider implements Function0 {
	public final ManagePaymentActivity activity;
	public final SavedCard dependency;

	static {
		// Runs once when the class loads, before any call to invoke.
		Loader.l(1252138669);
	}

	public ManagePaymentAccountProvider(ManagePaymentActivity managePaymentActivity, SavedCard cardDetails) {
		this.activity = managePaymentActivity;
		this.dependency = cardDetails;
	}

	@Override // kotlin.jvm.functions.Function0
	public final native Object invoke();
}
