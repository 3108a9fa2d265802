/*
 * Converts the amount typed in the source field into the target field on every change, multiplying
 * it by the fragment's defaultAmount rate. It records the typed text as sourceRate and clears
 * targetRate, so the fragment knows which side the user entered.
 */
package app.exchangerate

import android.text.Editable
import android.text.TextWatcher
import app.binding2.ExchangeRateBinding
import app.focus.MoneyFormat
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment

internal class ForwardAmountWatcher(
    private val binding: app.binding2.ExchangeRateBinding,
    private val fragment: ExchangeRateFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Reacting only while the source field has focus and differs from the target keeps the
        // setText below from bouncing back through the reverse watcher.
        if (binding.sourceInput.hasFocus() && binding.targetInput.text.toString() != s.toString()) {
            try {
                // Grouping commas are stripped first, so "1,250.50" is parsed as 1250.50.
                val sourceAmountStr = s.toString().replace(",", "", false)
                fragment.sourceRate = sourceAmountStr
                fragment.targetRate = null
                val calculatedTarget =
                    MoneyFormat.parseScaledDecimal(6, sourceAmountStr)
                        .multiply(
                            MoneyFormat.parseScaledDecimal(6, fragment.defaultAmount)
                        )
                // For example, 100 at a rate of 3.5 gives 350, shown with two decimals; a zero or
                // negative result empties the target field instead.
                if (calculatedTarget > MoneyFormat.parseScaledDecimal(2, "0.0")) {
                    val formatted = MoneyFormat.formatScaledString(2, calculatedTarget.toString())
                    binding.targetInput.setText(formatted)
                    // This moves the cursor to the end of the newly set text.
                    binding.targetInput.setSelection(formatted.length)
                } else {
                    binding.targetInput.setText("")
                }
            } catch (e: Exception) {
                // Input that cannot be parsed clears the converted amount
                binding.targetInput.setText("")
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
