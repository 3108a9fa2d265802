package com.galtero.sdk.ui.remittance

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ExchangeRateBinding
import com.galtero.sdk.R
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.BeneficiariesFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import com.galtero.sdk.databinding.FragmentBeneficiariesBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The wallet home's remittance item opens ExchangeRateActivity: its exchange-rate step loads the countries and
 * quotes one unit for the first from the local server, which quotes at its rate for the country the request names;
 * the beneficiaries step (the next screen the activity shows) lists the server's beneficiaries.
 */
@RunWith(RobolectricTestRunner::class)
class RemittanceTest {
    private val rates = mapOf("IN" to 22.5)

    @Test
    fun exchangeRateAndBeneficiariesComeFromTheServer() {
        WalletApiServer { path, request ->
            when (path) {
                "/reloadRemittances" -> mapOf("status" to true, "result" to listOf(
                    mapOf("countryCode" to "IN", "countryName" to "India", "receiveCurrency" to "INR", "countryCodeAlpha2" to "IN")))
                "/startRemittance" -> {
                    val quote = request as Map<*, *>
                    val rate = rates.getValue(quote["receiveCountryCode"] as String)
                    val send = (quote["sendAmount"] as String).toDouble()
                    mapOf("status" to true, "result" to mapOf("exchangeRate" to "$rate", "remittanceId" to "r-1",
                        "sendAmount" to "%.2f".format(send), "receiveAmount" to "%.2f".format(send * rate)))
                }
                "/getPayoutModels" -> mapOf("status" to true, "result" to listOf(
                    mapOf("beneficiaryId" to "b-1", "firstName" to "Ravi", "lastName" to "Kumar", "isEnabled" to true),
                    mapOf("beneficiaryId" to "b-2", "firstName" to "Asha", "lastName" to "Rao", "isEnabled" to true)))
                else -> mapOf("status" to false, "message" to "Unknown call $path")
            }
        }.use { server ->
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(ExchangeRateActivity::class.java, Intent(app, ExchangeRateActivity::class.java))
                .setup().get()
            val container = id.galtero.intermediate_lib.R.id.fragmentContainerView
            val step = activity.supportFragmentManager.findFragmentById(container) as ExchangeRateFragment
            val views = step.binding as ExchangeRateBinding
            waitFor { views.targetRateEt.text.toString().isNotEmpty() }
            println("Exchange rate: ${views.currencyName.text} ${views.sourceRateEt.text} -> ${views.targetRateEt.text}")
            assertEquals("INR", views.currencyName.text.toString())
            assertEquals("22.50", views.targetRateEt.text.toString())

            activity.supportFragmentManager.beginTransaction().replace(container, BeneficiariesFragment())
                .addToBackStack(null).commit()
            waitFor { server.paths.contains("/getPayoutModels") && (activity.supportFragmentManager.findFragmentById(container)
                as BeneficiariesFragment).beneficiaryAdapter.itemCount == 2 }
            val list = ((activity.supportFragmentManager.findFragmentById(container) as BeneficiariesFragment).binding
                as FragmentBeneficiariesBinding).beneficiaryList
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_view_name).text.toString() }
            println("Beneficiaries: $names")
            assertEquals(listOf("Ravi Kumar", "Asha Rao"), names)
        }
    }
}
