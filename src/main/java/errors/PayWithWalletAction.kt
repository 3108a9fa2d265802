package errors

/**
 * The payment screen's pay-with-wallet action (case 1): the wallet pays all, so no top-up ran and there is no
 * status to report; [callback] gets an empty one (the payment screen's result, which reads an empty status as none).
 */
class PayWithWalletAction(private val callback: (String) -> Unit, private val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        callback("")
    }
}
