/*
 * A Function0 holding a DepositActivityV2 whose invoke is native. Loader.l runs once in the static
 * initializer, before any instance exists.
 */
package deposit.activity;

import com.galtero.sdk.ui.depositv2.DepositActivityV2;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class DepositActivityProvider implements Function0 {
	public final DepositActivityV2 activity;

	static {
		Loader.l(-1497297572);
	}

	public DepositActivityProvider(DepositActivityV2 depositActivityV2) {
		this.activity = depositActivityV2;
	}

	@Override // kotlin.jvm.functions.Function0
	public final native Object invoke();
}
