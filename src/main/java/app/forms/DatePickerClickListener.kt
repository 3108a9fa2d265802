package app.forms

import adddetails.model.BeneficiaryFields
import android.app.DatePickerDialog
import android.view.View
import java.util.Calendar

/**
 * Opens a date picker preset to today. DatePickerListener then writes the chosen date into field.
 */
internal class DatePickerClickListener(
    private val holder: PickerFieldViewHolder,
    private val field: BeneficiaryFields,
    private val onSelected: () -> Unit,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Calendar MONTH is 0-based, which matches what DatePickerDialog expects.
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            holder.binding.root.context,
            DatePickerListener(holder, field, UnitCallbackAdapter(onSelected)),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).show()
    }
}
