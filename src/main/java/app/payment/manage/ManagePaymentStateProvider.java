/*
 * Invoking it launches a coroutine in the funding view model's scope. The coroutine passes a
 * one-element list holding the payout source's id to runDeletePaymentSources, and invoke returns
 * Unit immediately.
 */
package app.payment.manage;

import app.payments.dto.PayoutSourceModel;

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity;

import velvilix.Loader;

import androidx.lifecycle.ViewModelKt;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The confirmed removal of a bank account (a payout source): the view model sends its id to the server.
 */
public final class ManagePaymentStateProvider implements Function0 {
	public final ManagePaymentActivity activity;
	/**
	 * The payout source to remove. It is fixed at construction, so each instance targets exactly
	 * one source.
	 */
	public final PayoutSourceModel state;

	static {
		// Runs once, on first class initialization, before the constructor can be called.
		Loader.l(1054884981);
	}

	public ManagePaymentStateProvider(ManagePaymentActivity managePaymentActivity, PayoutSourceModel payoutSourceModel) {
		this.activity = managePaymentActivity;
		this.state = payoutSourceModel;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		FundingViewModel viewModel = this.activity.fundingViewModel();
		// singletonList wraps the single id in an immutable list. Because the scope belongs to the
		// view model, recreating the activity does not cancel the deletion.
		BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
			(scope, completion) -> DeletePaymentSourcesCoroutineKt.runDeletePaymentSources(viewModel, Collections.singletonList(this.state.getId()), completion));
		return kotlin.Unit.INSTANCE;
	}
}
