package com.galtero.sdk.ui.checkoutsdk

import app.checkout.CheckoutActivityHandler
import app.checkout.NativeActionG
import app.checkout.NativeActionH
import app.checkout.NativeActionI
import app.checkout.NativeActionJ
import app.checkout.NativeActionK
import app.network.config.EnvironmentConfigFactory
import android.os.Bundle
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

    external override fun onCreate(savedInstanceState: Bundle?)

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

        // All flow callbacks are native and are bound through the loaded library.
        external override fun onBackPressed()

        external override fun onFailure(message: String)

        external override fun onSuccess(tokenDetails: TokenDetails)

        external override fun onSubmit()

    }
}
