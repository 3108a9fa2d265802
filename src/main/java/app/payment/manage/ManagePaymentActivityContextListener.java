/*
 * Injects a ManagePaymentActivity's dependencies when its context becomes available, by casting
 * the activity's generated component to ManagePaymentActivityInjector.
 */
package app.payment.manage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity;

public final class ManagePaymentActivityContextListener implements OnContextAvailableListener {
	public final ManagePaymentActivity activity;

	public ManagePaymentActivityContextListener(ManagePaymentActivity managePaymentActivity) {
		this.activity = managePaymentActivity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		ManagePaymentActivity managePaymentActivity = this.activity;
		if (managePaymentActivity.injected) {
			return;
		}
		// The flag is set before inject runs, so a repeated callback returns early even if an
		// earlier inject threw.
		managePaymentActivity.injected = true;
		((ManagePaymentActivityInjector) managePaymentActivity.generatedComponent()).inject(managePaymentActivity);
	}
}
