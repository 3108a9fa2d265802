package app.forms

import adddetails.model.BeneficiaryFields
import android.app.DatePickerDialog
import android.widget.DatePicker

/**
 * Writes the picked date into the date row and its field, as day/month/year without zero padding
 * (like the bill account form), then reports the change.
 */
internal class DatePickerListener(
    private val holder: PickerFieldViewHolder,
    private val field: BeneficiaryFields,
    private val onSelected: () -> Unit,
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based
        val date = "$day/${month + 1}/$year"
        holder.binding.dateText.text = date
        field.fieldValue = date
        onSelected()
    }
}
