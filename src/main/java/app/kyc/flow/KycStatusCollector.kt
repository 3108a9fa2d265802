package app.kyc.flow

import app.account.model.ConfirmKycResponse
import app.network.ErrorCode
import app.ui2.Resource
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector
import kyc.KycFlowState

/**
 * Shows the KYC confirmation's answer: a confirmed KYC is verified (one that reactivates an account asks for the
 * reactivation); the server's pending and rejected codes give
 * those states, each with the server's message; any other refusal (an expired session token among them) shows the
 * server's message in a dialog.
 */
@Instrumented
class KycStatusCollector<T>(
    @JvmField val activity: KycActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is Resource.SuccessResource<*> -> {
                val confirmed = value.data as ConfirmKycResponse
                // The server found the account to reactivate: the reactivation's answer goes on (KycRetryLambda).
                if (confirmed.result.reactivationAttempt != null) activity.viewModel.reactivation()
                else show(KycFlowState.KycStateVerified, confirmed.message)
            }
            is Resource.ErrorResource<*> -> when (WhenMappings.mapping!![value.code.ordinal]) {
                1 -> show(KycFlowState.KycStateSubmitted, value.message)
                2 -> show(KycFlowState.KycStateRejected, value.message)
                else -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
            }
        }
    }

    private fun show(state: KycFlowState, message: String) {
        activity.kycMessage = message
        activity.kycState = state
    }

    /**
     * ErrorCode ordinal to its branch in emit (1 pending, 2 rejected, 0 any other), filled by $velvilix$COI
     * after the loader call.
     */
    class WhenMappings {
        companion object {
            // Filled by the initializer below.
            @JvmField
            var mapping: IntArray? = null

            init {
                Loader.l(2143168741)
                `$velvilix$COI`()
            }

            @JvmStatic
            private fun `$velvilix$COI`() {
                mapping = IntArray(ErrorCode.entries.size).apply {
                    this[ErrorCode.KYC_PENDING.ordinal] = 1
                    this[ErrorCode.KYC_REJECTED.ordinal] = 2
                }
            }
        }
    }

    companion object {
        init {
            // Registers the class with the loader before any value can be collected.
            Loader.l(-1260128646)
        }
    }
}
