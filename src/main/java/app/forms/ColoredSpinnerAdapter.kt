/*
 * Styles spinner drop-down rows built by ArrayAdapter, giving the first row a distinct color.
 */
package app.forms

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.velvilix.R

class ColoredSpinnerAdapter(context: Context, resource: Int, items: List<String>) :
    ArrayAdapter<String>(context, resource, items) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        // Both branches set a color, so a recycled row once shown at position 0 is reset to
        // R.color.text1. Rows that are not a TextView stay unchanged.
        if (view is TextView) {
            if (position == 0) {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.text7))
            } else {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.text1))
            }
        }
        return view
    }

}
