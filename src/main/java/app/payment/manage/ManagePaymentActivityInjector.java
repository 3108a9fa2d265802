/*
 * A one-method contract for injecting dependencies into a ManagePaymentActivity.
 */
package app.payment.manage;

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity;

public interface ManagePaymentActivityInjector {
	void inject(ManagePaymentActivity managePaymentActivity);
}
