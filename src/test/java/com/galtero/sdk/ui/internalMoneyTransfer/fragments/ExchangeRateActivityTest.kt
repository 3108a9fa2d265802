package com.galtero.sdk.ui.internalMoneyTransfer.fragments

import android.content.Intent
import android.os.Looper
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet home's remittance item opens ExchangeRateActivity as ServiceItemHandlerCallback starts it (no extras):
 * the screen adds the remittance screens' nav host, which starts on the exchange-rate step, whose RemittanceViewModels
 * the view-model component builds.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeRateActivityTest {
    @Test
    fun remittanceItemOpensTheExchangeRate() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(ExchangeRateActivity::class.java, Intent(app, ExchangeRateActivity::class.java))
            .setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val step = activity.supportFragmentManager.findFragmentById(id.galtero.intermediate_lib.R.id.fragmentContainerView)!!
            .childFragmentManager.primaryNavigationFragment
        assertTrue(step is ExchangeRateFragment)
        assertTrue(step!!.isResumed)
        // Turned, the screen keeps its one nav host and back stack entry.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to 1, controller.get().supportFragmentManager.let { it.fragments.size to it.backStackEntryCount })
        // Back on the first step ends the screen (it does not leave it empty).
        controller.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
    }
}
