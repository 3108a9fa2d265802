/*
 * Invoking it launches a coroutine in the funding view model's scope. The coroutine passes a
 * one-element list with the saved card's id to runDeleteCard, and invoke returns Unit at once
 * without waiting.
 */
package app.payment.manage;

import fundin.model.SavedCard;

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity;

import velvilix.Loader;

import androidx.lifecycle.ViewModelKt;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The confirmed removal of a saved card: the view model sends its id to the server.
 */
public final class ManagePaymentAccountProvider implements Function0 {
	public final ManagePaymentActivity activity;
	/**
	 * The card to delete. It is fixed at construction, so each instance targets exactly one card.
	 */
	public final SavedCard dependency;

	static {
		// Runs once, on first class initialization, before any instance is built.
		Loader.l(1252138669);
	}

	public ManagePaymentAccountProvider(ManagePaymentActivity managePaymentActivity, SavedCard cardDetails) {
		this.activity = managePaymentActivity;
		this.dependency = cardDetails;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		FundingViewModel viewModel = this.activity.fundingViewModel();
		// viewModelScope belongs to the view model, not the activity. A configuration change
		// therefore does not cancel the deletion; clearing the view model does.
		BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
			(scope, completion) -> DeleteCardCoroutineKt.runDeleteCard(viewModel, Collections.singletonList(this.dependency.getId()), completion));
		return kotlin.Unit.INSTANCE;
	}
}
