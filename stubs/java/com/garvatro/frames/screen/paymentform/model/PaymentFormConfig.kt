// Stand-in for the card-payment (Frames) SDK's PaymentFormConfig, which no registry serves here: the
// public key, environment and outcome callbacks a card payment form is built with.
package com.garvatro.frames.screen.paymentform.model

import android.content.Context
import com.garvatro.base.model.Environment
import com.garvatro.frames.api.PaymentFlowHandler

class PaymentFormConfig(
    val publicKey: String,
    val context: Context,
    val environment: Environment,
    val paymentFlowHandler: PaymentFlowHandler
)
