package app.paymentmethods

import fundin.model.SavedCard

// kind 0 passes the card to the adapter's remove callback; any other kind runs the wrapped action.
class ClickForwarder(
    val target: Any,
    val kind: Int
) : Function1<Any?, Unit> {

    /**
     * p1 is cast by kind; a value of the wrong type throws ClassCastException here.
     */
    override fun invoke(p1: Any?) {
        if (kind == 0) {
            val card = p1 as SavedCard
            val adapter = target as PaymentMethodAdapter
            adapter.onRemoveClick(card)
        } else {
            // The throwable is cast but never passed on; the wrapped action takes no argument.
            val e = p1 as Throwable?
            (target as Function0<Unit>)()
        }
    }
}
