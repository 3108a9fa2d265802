// Stand-in for the card-payment (Frames) SDK's PaymentFormMediator, which no registry serves here. The
// SDK's card form and its tokenisation servers can't be had: the stand-in shows a bare pay button and,
// like the real form, reports the submit and then the outcome, which is always a refusal.
package com.garvatro.frames.api

import android.widget.Button
import androidx.activity.ComponentActivity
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
    }
}
