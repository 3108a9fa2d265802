/*
 * Turns a click on a row's view into a call of the handler with that row's option.
 */
package payment.option

import android.view.View

class OptionClickAction(
    private val clickHandler: OptionClickHandler,
    private val option: PaymentOption
) : (View) -> Unit {
    override fun invoke(view: View) {
        clickHandler(option)
    }

}
