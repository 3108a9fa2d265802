/*
 * Writes the date chosen in a date picker dialog into the fragment's date field as day/month/year
 * without zero padding, so day 5 with month index 2 gives 5/3 followed by the year.
 */
package app.billpayment2

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.binding2.AccountDetailBinding
import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment

class DatePickerListener(private val fragment: AddNewBillAccountDetailFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based
        val date = "$day/${month + 1}/$year"
        (fragment.binding!! as AccountDetailBinding).tvDate.setText(date)
    }
}
