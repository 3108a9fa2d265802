package deposit.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.payment.ui.EmptyActionNoArgs;
import com.galtero.sdk.R;
import com.galtero.sdk.ui.depositv2.DepositActivityV2;
import velvilix.Loader;

/**
 * The deposit screen's activity results; kind 0: the card-payment SDK's form (target the DepositActivityV2): the
 * accepted card's token or the refusal.
 */
public final class DepositCallback implements ActivityResultCallback {
	public final int kind;
	public final Object target;

	static {
		Loader.l(-1281848167);
	}

	public DepositCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onActivityResult(Object value) {
		ActivityResult result = (ActivityResult) value;
		Intent data = result.getData();
		DepositActivityV2 activity = (DepositActivityV2) target;
		String token = data == null ? null : data.getStringExtra("EXTRA_CARD_TOKEN");
		// An accepted card comes back as its token, which funds the wallet with the amount continued with.
		if (result.getResultCode() == Activity.RESULT_OK && token != null && !token.isEmpty()) {
			activity.fundIn.addNewCard(token, false);
		// A refused card comes back as a FAILED status with the SDK's message, which the screen shows.
		} else if (result.getResultCode() == Activity.RESULT_OK && data != null
				&& "FAILED".equals(data.getStringExtra("EXTRA_TRANSACTION_STATUS"))) {
			activity.dialogManager.showSimpleDialog(activity, activity.getString(R.string.informative),
					data.getStringExtra("EXTRA_NETWORK_ERROR"), R.string.action_ok, 0, true, R.drawable.otpv_info_image_popup,
					new EmptyActionNoArgs());
		}
	}
}
