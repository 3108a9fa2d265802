/*
 * Turns what the user types into a money amount: it strips commas, trims leading zeros, checks the
 * text against an integer-with-up-to-two-decimals pattern and a length cap, then regroups the
 * digits with commas. Input that fails any check keeps the previous text from state. The result
 * always goes to onValueChange with the cursor at the end.
 */
package app.avatar.ui2

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.util4.empty

class AmountInputFilter(
    private val state: TextFieldValue,
    private val maxIntegerDigits: Int,
    private val maxLength: Int,
    private val onValueChange: (TextFieldValue) -> Unit
) : (TextFieldValue) -> Unit {
    
    override fun invoke(newValue: TextFieldValue) {
        val input = newValue.text.replace(",", "")
        var output = state.text
        
        when {
            input.isEmpty() || input.startsWith(".") -> {
                output = String.empty()
            }
            else -> {
                val cleanedInput = if (input.length > 1) {
                    // Drops leading zeros unless they are the last character or come just before
                    // the point, so "00.5" becomes "0.5" and "007" becomes "7".
                    input.replace(Regex("^0+(?!$|\\.)"), "")
                } else input
                
                if (cleanedInput.matches(Regex("^([1-9]\\d{0,${maxIntegerDigits-1}}|0)(\\.\\d{0,2})?$"))) {
                    val parts = cleanedInput.split('.')
                    val integerPart = if (parts[0].isEmpty()) "0" else parts[0]
                    
                    // Group the integer digits in threes, separated by commas
                    val formattedInteger = integerPart.reversed()
                        .chunked(3)
                        .joinToString(",")
                        .reversed()
                    
                    val newNumber = buildString {
                        append(formattedInteger)
                        parts.getOrNull(1)?.let { append(".$it") }
                    }
                    
                    // The length counts the grouping commas and the decimals; text that is too
                    // long keeps the previous value.
                    if (newNumber.length <= maxLength) {
                        output = newNumber
                    }
                }
            }
        }
        
        onValueChange(TextFieldValue(
            text = output,
            selection = TextRange(output.length)
        ))
    }
}
