package app.forms

import adddetails.model.BeneficiaryFields
import android.view.View
import java.util.Locale

/**
 * Lowercases [field.dataType] (with [Locale.ROOT]) and forwards the result
 * together with the literal "selection" tag to the provided callback.
 */
internal class SelectionLowercaseListener(
    private val callback: (String, String) -> Unit,
    private val field: BeneficiaryFields,
) : (View) -> Unit {

    /**
     * Argument order is tag first, then data type. For a null dataType the callback receives "".
     */
    override fun invoke(view: View) {
        callback(
            "selection",
            field.dataType
                .orEmpty()
                .lowercase(Locale.ROOT),
        )
    }
}
