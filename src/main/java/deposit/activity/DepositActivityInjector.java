/*
 * A one-method contract for injecting dependencies into a DepositActivityV2.
 */
package deposit.activity;

import com.galtero.sdk.ui.depositv2.DepositActivityV2;

public interface DepositActivityInjector {
	void inject(DepositActivityV2 depositActivityV2);
}
