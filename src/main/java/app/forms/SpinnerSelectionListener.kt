/*
 * Writes a spinner's selection into a BeneficiaryFields entry and treats position 0 as no choice.
 * It recolors the closed spinner's text to match ColoredSpinnerAdapter and calls onSelected after
 * every update.
 */
package app.forms

import adddetails.model.BeneficiaryFields
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.ui3.ensureReceiver
import androidx.core.content.ContextCompat
import com.app.velvilix.R

class SpinnerSelectionListener(
    private val presenter: BeneficiaryFields,
    private val items: ArrayList<String>?,
    private val onSelected: () -> Unit
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == 0) {
            (view as? TextView)?.setTextColor(ContextCompat.getColor(view.context, R.color.text7))
            String.ensureReceiver()
            presenter.fieldValue = ""
        } else {
            (view as? TextView)?.setTextColor(ContextCompat.getColor(view.context, R.color.text1))
            // items must line up with the spinner entries. Position 3 stores items[3], a position
            // past the list's end throws, and a null list stores an empty value.
            presenter.fieldValue = items?.get(position) ?: ""
        }
        onSelected()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        String.ensureReceiver()
        presenter.fieldValue = ""
        onSelected()
    }

}
