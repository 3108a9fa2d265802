package com.galtero.sdk.ui.billPayments

import billing.BillPaymentBaseActivity
import com.galtero.sdk.databinding.ActivityBillPaymentBinding
import velvilix.Loader

class BillPaymentActivity : BillPaymentBaseActivity(ActivityBillPaymentBinding::inflate) {

    external override fun initUserInterface()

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
