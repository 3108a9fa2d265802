/*
 * Checks the amount held in a QrCodeViewModel's state flow against limits read from
 * SdkPreferenceManager, then either writes a string-resource error into that state or asks the
 * view model for a QR code. The checks run in a fixed order: empty amount, below minimum, then
 * above maximum for NORMAL users; only a value passing all three reaches requestQrCode. Every
 * error write is a compare-and-set retry loop over the same MutableStateFlow, and withError keeps
 * all other fields of the state.
 */
package app.amount.sheet;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;

import app.focus.MoneyFormat;
import app.linking.QrCodeViewModel;
import app.text.UiText;
import com.app.velvilix.R;

import com.core.util.SdkPreferenceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class FundTransferAction implements Function0<Unit> {
    public final QrCodeViewModel $compositionLocal1;

    public FundTransferAction(QrCodeViewModel vm) {
        this.$compositionLocal1 = vm;
    }

    /**
     * Validates the entered amount against the configured transfer limits and
     * either stores an error in the state or starts the request.
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        QrCodeViewModel vm = this.$compositionLocal1;
        SdkPreferenceManager sharedPref = vm.getPreferenceManager();

        // Both limits are read as ints and converted with MoneyFormat.toMoneyDecimal before each
        // comparison.
        int minLimit = sharedPref.getIntPref("fund_transfer_min_limit");
        int maxLimit = sharedPref.getIntPref("fund_transfer_max_limit");
        String currency = sharedPref.getCurrency();
        MutableStateFlow stateFlow = vm.getStateFlow();
        String enteredAmount = ((RequestPayAmountState) stateFlow.getValue()).getEnteredAmount();
        // A missing note is sent as an empty string.
        String note = ((RequestPayAmountState) stateFlow.getValue()).getNote();
        if (note == null) {
            note = "";
        }

        if (enteredAmount == null || enteredAmount.length() == 0) {
            // Retries until compareAndSet succeeds, so an update made by another writer between
            // the read and the write is not lost; the error is reapplied on the fresh value.
            while (true) {
                RequestPayAmountState updatedRequest = (RequestPayAmountState) stateFlow.getValue();
                RequestPayAmountState nextState = withError(updatedRequest, new UiText.Res(R.string.please_enter_amount, CollectionsKt.emptyList()));
                if (stateFlow.compareAndSet(updatedRequest, nextState)) {
                    break;
                }
            }
        } else if (MoneyFormat.parseScaledDecimal(2, enteredAmount).compareTo(MoneyFormat.toMoneyDecimal(minLimit)) < 0) {
            while (true) {
                RequestPayAmountState updatedRequest = (RequestPayAmountState) stateFlow.getValue();
                String currencyAmount = currency + ' ' + MoneyFormat.formatThousands(minLimit);
                RequestPayAmountState nextState = withError(updatedRequest, new UiText.Res(R.string.amount_min_limit_error, CollectionsKt.listOf(currencyAmount)));
                if (stateFlow.compareAndSet(updatedRequest, nextState)) {
                    break;
                }
            }
        } else {
            // The maximum is enforced only when cp_user_type equals NORMAL ignoring case; any
            // other user type goes straight to the request whatever the amount.
            if (sharedPref.getSecureString("cp_user_type").equalsIgnoreCase("NORMAL") && MoneyFormat.parseScaledDecimal(2, enteredAmount).compareTo(MoneyFormat.toMoneyDecimal(maxLimit)) > 0) {
                while (true) {
                    RequestPayAmountState updatedRequest = (RequestPayAmountState) stateFlow.getValue();
                    String currencyAmount = currency + ' ' + MoneyFormat.formatThousands(maxLimit);
                    RequestPayAmountState nextState = withError(updatedRequest, new UiText.Res(R.string.amount_max_limit_error, CollectionsKt.listOf(currencyAmount)));
                    if (stateFlow.compareAndSet(updatedRequest, nextState)) {
                        break;
                    }
                }
            } else {
                // The amount sent is reformatted with scale 2 rather than passed as the raw
                // entered text.
                String amount = MoneyFormat.formatScaledString(2, enteredAmount);
                vm.requestQrCode(amount, note);
            }
        }
        return Unit.INSTANCE;
    }

    /** The state with only its inline error replaced (the copy that keeps every other field). */
    private static RequestPayAmountState withError(RequestPayAmountState state, UiText error) {
        // Arguments follow copy's parameter order, with the error fourth, so a reordered copy
        // signature would need this call updated.
        return state.copy(state.getEnteredAmount(), state.getNote(), state.getShowLoading(), error,
                state.getEnabledSubmitBtn(), state.getQRCodeResponse(), state.getUserName(), state.getQuickAmounts());
    }
}
