package com.galtero.sdk.ui.checkoutsdk

import app.checkout.CheckoutActivityHandler
import app.checkout.NativeActionG
import app.checkout.NativeActionH
import app.checkout.NativeActionI
import app.checkout.NativeActionJ
import app.checkout.NativeActionK
import app.network.config.EnvironmentConfigFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.call.bridge.LoadingDialogHelper
import com.garvatro.frames.api.PaymentFormMediator
import com.garvatro.frames.screen.paymentform.model.PaymentFormConfig
import com.garvatro.frames.api.PaymentFlowHandler
import com.garvatro.tokenization.model.TokenDetails
import com.core.util.SdkPreferenceManager
import velvilix.Loader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CheckoutSdkActivity : Hilt_CheckoutSdkActivity() {
    @Inject
    lateinit var preferenceManager: SdkPreferenceManager

    companion object {
        var launchCount = 0
        /**
         * Runs once, on first use of the class and before any instance exists. onCreate is
         * external, so the library must be loaded before the activity is created.
         */
        init {
            val s = 1736770865 - 72824601
            // onCreate is implemented in the native library
            System.loadLibrary("velvilix")
            // The value of s is computed at runtime and passed on as is.
            Loader.l(s)
        }
    }

    @Inject
    lateinit var sdkUtil: EnvironmentConfigFactory

    /** Shows the card-payment SDK's form; its outcome comes back through PaymentFlowListener. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = sdkUtil.config.config
        PaymentFormMediator(
            PaymentFormConfig(config.checkoutSdkKey, this, config.checkOutEnvironment, PaymentFlowListener(this))
        ).setActivityContent(this)
    }

    /**
     * Lazy properties are built on first access, not when the activity is constructed.
     */
    private val paymentModel by lazy(
        NativeActionG(this, 0)
    )

    private val paymentRouter by lazy(
        NativeActionH(
            this, 0
        )
    )

    private val resultHandler by lazy(
        NativeActionI(
            this, 0
        )
    )

    private val loadingState by lazy(NativeActionJ())

    private val errorHandler by lazy(
        NativeActionK(this, 0)
    )

    private val flowCallback  = CheckoutActivityHandler(this)

    private class PaymentFlowListener(private val activity: CheckoutSdkActivity) :
        PaymentFlowHandler {
        companion object {
            /**
             * This runs on the listener class's own first use, separate from the activity's
             * initialiser.
             */
            init {
                Loader.l(2018050735)
            }
        }

        /** Leaving the form closes it with no outcome (RESULT_CANCELED): the caller stays on its own step. */
        override fun onBackPressed() {
            activity.finish()
        }

        /** Hands the failure back to the caller as a FAILED status with the form's message. */
        override fun onFailure(message: String) {
            (activity.loadingState as LoadingDialogHelper).dialog?.dismiss()
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("EXTRA_TRANSACTION_STATUS", "FAILED").putExtra("EXTRA_NETWORK_ERROR", message)
            )
            activity.finish()
        }

        /** Hands the card's token back to the caller (EXTRA_CARD_TOKEN), which funds the wallet with it. */
        override fun onSuccess(tokenDetails: TokenDetails) {
            (activity.loadingState as LoadingDialogHelper).dialog?.dismiss()
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_CARD_TOKEN", tokenDetails.token))
            activity.finish()
        }

        /** The card is being tokenised: the loading dialog shows until the outcome comes. */
        override fun onSubmit() {
            (activity.loadingState as LoadingDialogHelper).showLoading(activity, null)
        }

    }
}
