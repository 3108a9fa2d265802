package com.galtero.sdk.ui.billPayments

import androidx.navigation.fragment.NavHostFragment
import billing.BillPaymentBaseActivity
import com.galtero.sdk.R
import com.galtero.sdk.databinding.ActivityBillPaymentBinding
import velvilix.Loader

class BillPaymentActivity : BillPaymentBaseActivity(ActivityBillPaymentBinding::inflate) {

    /**
     * The layout's nav host gets the bill payment graph; the "add" deep link (BillPaymentLauncher) starts it on
     * adding a bill account, else it starts on the bills home.
     */
    override fun initUserInterface() {
        val host = supportFragmentManager.findFragmentById(R.id.bill_payment_nav_host_fragment) as NavHostFragment
        val graph = host.navController.navInflater.inflate(R.xml.bill_payment_navigation)
        if (intent.getStringExtra("extra_velvilix_pay_sdk_deep_link") == "add") {
            graph.setStartDestination(R.id.addBillFragment)
        }
        host.navController.graph = graph
    }

    /** Shows [title] in the action bar; the screens of this activity call it as they open. */
    fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }

    /**
     * The reference may be null.
     */
    external fun w1(referenceId: String?)

    companion object {
        init {
            // Loaded before any native method of this activity is used.
            System.loadLibrary("velvilix")
            Loader.l(692806329)
        }
    }
}
