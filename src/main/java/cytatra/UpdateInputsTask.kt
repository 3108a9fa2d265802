/*
 * Copies both required fields' text into the fragment and enables Continue only when nothing is
 * loading or submitting and both values are non-empty; binding must be non-null.
 */
package cytatra

import com.galtero.sdk.ui.cytaTra.fragments.cytaTraType.CytaTraFragment

internal class UpdateInputsTask(
    private val fragment: CytaTraFragment,
    private val loading: Boolean,
    private val submitting: Boolean,
) : Runnable {
    override fun run() {
        val b = fragment.binding!!
        fragment.firstRequiredValue = b.firstRequiredField.text.toString()
        fragment.secondRequiredValue = b.secondRequiredField.text.toString()
        // Example: first "12" with an empty second value keeps Continue disabled even when idle.
        val enabled = !loading && !submitting &&
            fragment.firstRequiredValue.isNotEmpty() && fragment.secondRequiredValue.isNotEmpty()
        b.continueButton.isEnabled = enabled
    }
}
