package com.galtero.sdk.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import velvilix.Loader
import payment.VelvilixPaymentBaseActivity

class VelvilixPaymentActivity : VelvilixPaymentBaseActivity() {

    companion object {
        @JvmField
        var launchCount = 0

        // Loads the native library that backs the external methods
        init {
            System.loadLibrary("velvilix")
            Loader.l(800685693)
        }
    }

    /**
     * IntentFactory has its own init block that calls Loader.l when the object is first accessed,
     * in addition to the init in the companion.
     */
    object IntentFactory {
        init {
            Loader.l(1457471021)
        }

        @JvmStatic
        external fun create(
            context: Context, currentUserKeyDealId: String, dealPoRtsDealId: String, dealPoRtsPlanType: String,
            sellerDataWpUserId: String,
        ): Intent
    }

    external override fun initUserInterface()

    external override fun onCreate(savedInstanceState: Bundle?)

}
