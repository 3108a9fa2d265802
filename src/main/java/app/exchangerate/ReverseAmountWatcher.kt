/*
 * Converts the amount typed in the target field back into the source field by dividing it by the
 * fragment's defaultAmount rate. It stores the typed text as targetRate and clears sourceRate,
 * mirroring the forward watcher so the fragment knows which side was entered.
 */
package app.exchangerate

import android.text.Editable
import android.text.TextWatcher
import app.binding2.ExchangeRateBinding
import app.focus.MoneyFormat
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import java.math.RoundingMode

internal class ReverseAmountWatcher(
    private val binding: app.binding2.ExchangeRateBinding,
    private val fragment: ExchangeRateFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Requiring focus on the target field stops this watcher from reacting when the forward
        // watcher writes into the target programmatically.
        if (binding.targetInput.hasFocus() && binding.sourceInput.text.toString() != s.toString()) {
            try {
                val targetAmountStr = s.toString().replace(",", "", false)
                fragment.targetRate = targetAmountStr
                fragment.sourceRate = null
                // The quotient is cut to two decimals with RoundingMode.DOWN, so 200 at a rate of
                // 3 gives 66.66 rather than 66.67.
                val calculatedSource = MoneyFormat.parseScaledDecimal(6, targetAmountStr)
                    .divide(
                        MoneyFormat.parseScaledDecimal(6, fragment.defaultAmount),
                        2,
                        RoundingMode.DOWN
                    )
                // A zero or negative quotient empties the source field. If the division throws,
                // for instance on a zero rate, the catch below clears it too.
                if (calculatedSource > MoneyFormat.parseScaledDecimal(2, "0.0")) {
                    val formatted = MoneyFormat.formatScaledString(2, calculatedSource.toString())
                    binding.sourceInput.setText(formatted)
                    binding.sourceInput.setSelection(formatted.length)
                } else {
                    binding.sourceInput.setText("")
                }
            } catch (e: Exception) {
                // Input that cannot be parsed clears the converted amount
                binding.sourceInput.setText("")
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
