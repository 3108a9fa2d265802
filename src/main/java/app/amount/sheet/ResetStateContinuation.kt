package app.amount.sheet

import screen.ScreenHost
import payment.PaymentViewModel

/**
 * Clears the pay-code mode before suspending, so it is already reset while the flow is awaited.
 */
suspend fun resetState(stateHolder: PaymentViewModel, flow: ScreenHost) {
    stateHolder.setValue(PayCodeMode.SHOW_NONE)
    flow.awaitFlow()
}
