/*
 * Collects the limits from the view state while the lifecycle allows. On success it decides
 * whether the try-again button shows and what a click on it does. The fund-in and pay-out limits
 * that are present are gathered into a set. The button is visible only when that set is non-empty,
 * and a click sends an UploadKycDocument intent with the reason of the first limit whose type is
 * ULTIMATE. Error states leave the button as it was.
 */
package app.payment.manage

import android.view.View
import androidx.lifecycle.flowWithLifecycle
import app.ui2.Resource
import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Observes limit changes and updates UI
 */
internal class ObserveLimitsCoroutine(
    private val activity: ManagePaymentActivity
) {
    suspend fun observe() {
        activity.viewModel.viewState.map {
            // A value that is not a Resource is skipped by the safe cast below.
            it.limits
        }.flowWithLifecycle(activity.lifecycle).collect(LimitsCollector(activity))
    }

    private class LimitsCollector<T>(
        private val activity: ManagePaymentActivity
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val resourceState = value as? Resource<Limits>
            resourceState?.let {
                when (it) {
                    is Resource.SuccessResource -> {
                        with(activity.binding.llLimitsContainer) {
                            // The set is rebuilt for every success value, so the click listener
                            // set below captures the newest limits.
                            val rejectionsData = mutableSetOf<FundLimits>()
                            // The payload may be null. The safe calls then leave the set empty,
                            // and the button is hidden.
                            it.value.apply {
                                this?.fundInLimit?.let {
                                    rejectionsData.add(it)
                                }
                                this?.payOutLimit?.let {
                                    rejectionsData.add(it)
                                }
                            }
                            with(activity.binding.btnTryAgain) {
                                visibility = if (rejectionsData.isNotEmpty()) View.VISIBLE else View.GONE
                                // setOnClickListener replaces the previous listener, so only the
                                // listener from the latest success value stays active.
                                setOnClickListener {
                                    // mutableSetOf keeps insertion order, so find checks fund-in
                                    // before pay-out. If neither has type ULTIMATE, a click does
                                    // nothing.
                                    rejectionsData.find {
                                        it.type == FundLimit.ULTIMATE
                                    }?.let {
                                        // trySend does not suspend, so it can be called from the
                                        // non-suspending click listener. A full or closed channel
                                        // drops the intent instead of throwing.
                                        activity.viewModel.intent.trySend(UploadKycDocument(it.reason))
                                    }
                                }
                            }
                        }
                    }

                    is Resource.ErrorResource -> {}
                }
            }
        }
    }
}
