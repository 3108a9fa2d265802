// Stand-in for the card-payment (Frames) SDK's PaymentFormMediator, which no registry serves here. The
// SDK's card form and its tokenisation servers can't be had: the stand-in shows a bare pay button and,
// like the real form, reports the submit and then the outcome, which is always a refusal; Back on the form
// is reported as the real form's back does (onBackPressed).
package com.garvatro.frames.api

import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import com.garvatro.frames.screen.paymentform.model.PaymentFormConfig

class PaymentFormMediator(private val config: PaymentFormConfig) {
    fun setActivityContent(activity: ComponentActivity) {
        activity.setContentView(Button(activity).apply {
            text = "Pay"
            setOnClickListener {
                config.paymentFlowHandler.onSubmit()
                config.paymentFlowHandler.onFailure("Card tokenization is not available")
            }
        })
        activity.onBackPressedDispatcher.addCallback(activity) { config.paymentFlowHandler.onBackPressed() }
    }
}
