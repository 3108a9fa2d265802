package payment

import K0.Y1_2

class PaymentFlowCollector(
    private val state: Y1_2
) {
    /**
     * Only forwards to b on the held state; suspends until that returns.
     */
    suspend operator fun invoke() {
        state.b()
    }
}
