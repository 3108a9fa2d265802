/*
 * It behaves like RecalculateWatcherOne: after each applied edit of its field it calls the
 * fragment's updateSubmitButtonState, and the before and on change callbacks do nothing.
 */
package app.exchangerate

import android.text.Editable
import android.text.TextWatcher
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment

internal class RecalculateWatcherTwo(private val fragment: ExchangeRateFragment) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        fragment.updateSubmitButtonState()
    }
}
