package com.galtero.sdk.ui.checkoutsdk

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The card checkout, started as the fund-in screen's result launcher starts it (nothing in the tree starts it
 * yet): the card-payment SDK's form is submitted, its stand-in refuses the card, and the activity hands the
 * refusal back to its caller as a FAILED status with the SDK's message.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutSdkActivityTest {
    @Test
    fun aRefusedCardEndsTheCheckoutWithTheRefusal() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CheckoutSdkActivity::class.java, Intent(app, CheckoutSdkActivity::class.java)).setup().get()
        // Pay with no card typed.
        val form = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        form.getChildAt(1).performClick()
        val result = shadowOf(activity).resultIntent
        println("Checkout result: ${shadowOf(activity).resultCode} ${result.extras}")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("FAILED", result.getStringExtra("EXTRA_TRANSACTION_STATUS"))
        assertEquals("Card tokenization is not available", result.getStringExtra("EXTRA_NETWORK_ERROR"))
        val loading = ShadowDialog.getShownDialogs()
        assertTrue(loading.isNotEmpty() && loading.none { it.isShowing })
    }
}
