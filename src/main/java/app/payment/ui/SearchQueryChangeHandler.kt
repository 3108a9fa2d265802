/*
 * Text-change callback that stores each new string into queryState. SearchFieldItemContent reads
 * that state back as the field's value.
 */
package app.payment.ui

import androidx.compose.runtime.MutableState

class SearchQueryChangeHandler(
    private val queryState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(s: String) {
        this.queryState.value = s
    }
}
