/*
 * Injects a DepositActivityV2's dependencies when its context becomes available, through the
 * DepositActivityInjector cast of its generated component.
 */
package deposit.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.galtero.sdk.ui.depositv2.DepositActivityV2;

public final class DepositActivityContextListener implements OnContextAvailableListener {
	public final DepositActivityV2 activity;

	public DepositActivityContextListener(DepositActivityV2 depositActivityV2) {
		this.activity = depositActivityV2;
	}

	@Override
	public final void onContextAvailable(Context context) {
		DepositActivityV2 depositActivityV2 = this.activity;
		if (depositActivityV2.injected) {
			return;
		}
		// Setting the flag before inject means any later callback returns early, even if this
		// inject throws.
		depositActivityV2.injected = true;
		((DepositActivityInjector) depositActivityV2.generatedComponent()).inject(depositActivityV2);
	}
}
