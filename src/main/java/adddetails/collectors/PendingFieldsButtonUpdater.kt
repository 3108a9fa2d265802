/*
 * Bound no-argument callable reference that sets whether binding.button is enabled from
 * fragment.pendingFields, reading that list afresh on each invoke so the result follows the latest
 * field values.
 */
package adddetails.collectors

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails.AddMoreDetailsFragment
import app.binding2.AddDetailsBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class PendingFieldsButtonUpdater(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function0<Any?> {
    // Enables the button only when no editable field is left empty.
    override fun invoke() {
        val fragment = receiver as AddMoreDetailsFragment
        val binding = fragment.binding as AddDetailsBinding
        val pendingFields = fragment.pendingFields
        // A null or empty pendingFields list has no empty field, so the button ends up enabled.
        val hasEmptyField = if (pendingFields != null && pendingFields.isNotEmpty()) {
            val fields = pendingFields
            // Type checks ignore case and skip COUNTRY_WITH_PHONE and HEADER fields; a null type
            // counts as editable, a null value as empty, and a single space as filled. Example:
            // HEADER "" plus TEXT "abc" enables the button, while adding TEXT null disables it.
            fields.any { field ->
                val dataType = field.dataType ?: ""
                if (!dataType.lowercase().equals("COUNTRY_WITH_PHONE".lowercase())) {
                    val isHeader = (field.dataType ?: "").lowercase().equals("HEADER".lowercase())
                    if (!isHeader) {
                        val value = field.fieldValue ?: ""
                        value.isEmpty()
                    } else false
                } else false
            }
        } else false
        binding.button.setEnabled(!hasEmptyField)
    }
}
