/*
 * Handles a date picked for DateInputFragment: a true message writes the start date, a false one
 * the end date. Each pick sets filterState's type to CALENDAR, stores the date as text and marks
 * that field with the red dotted border and warning icon. It then shows the reset button and asks
 * the fragment to update the apply button.
 */
package app.dialog

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.ui3.formatDateMonthDay
import app.ui3.setVisible
import com.app.velvilix.R
import transactions.FilterMonth
import transactions.FilterType

class DateSetListener(val fieldId: DateInputFragment, val message: Boolean) :
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at 0, hence month + 1. There is no zero padding, so day 5 of
        // month index 2 becomes "5/3/" followed by the year.
        val date = "$dayOfMonth/${month + 1}/$year" // day/month/year

        // Create filter if needed
        if (fieldId.filterState == null) {
            fieldId.filterState = FilterMonth(selectedType = FilterType.CALENDAR)
        }

        fieldId.filterState?.selectedType = FilterType.CALENDAR

        // Update UI
        with(fieldId.binding) {
            if (message) {
                startDateLayout.setBackgroundResource(R.drawable.border_dotted_red_6dp)
                startClearIcon.setImageResource(R.drawable.ic_red_warning)
                fieldId.filterState?.startDate = date

                startDateText.text = date.formatDateMonthDay()
            } else {
                endDateLayout.setBackgroundResource(R.drawable.border_dotted_red_6dp)
                endClearIcon.setImageResource(R.drawable.ic_red_warning)
                fieldId.filterState?.endDate = date

                endDateText.text = date.formatDateMonthDay()
            }

            resetButton.setVisible()
        }

        // Apply turns on once both dates are set
        fieldId.updateApplyButton()
    }
}
