/*
 * Shows a biller's additional fields as a list of identical widget rows, each titled with the
 * field's description. Every row's click is wired to a PositionClickListener built from
 * onItemClick and the row's holder.
 */
package ui.billaccounts

import billpayment.BillerAdditionalFields
import app.dialog.PositionCallback
import app.focus.setClickFunction
import app.viewholder.PositionClickListener
import app.viewholder.WidgetViewHolder
import app.binding2.WidgetBinding
import androidx.recyclerview.widget.RecyclerView
import com.galtero.sdk.R
import android.view.LayoutInflater
import android.view.ViewGroup

internal class FieldsAdapter(
    val fieldsList: ArrayList<BillerAdditionalFields>,
    val onItemClick: PositionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount() = fieldsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The cast holds because onCreateViewHolder builds a WidgetViewHolder for every view type,
        // so adding another type here would make it throw.
        val myHolder = holder as WidgetViewHolder
        val item = fieldsList[pos]

        val bind = myHolder.binding

        bind.title.text = item.description

        // The listener receives the holder itself rather than the pos value bound here.
        myHolder.itemView.setClickFunction(
            PositionClickListener(
                onItemClick,
                myHolder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.widget, parent, false)

        val bind = WidgetBinding.bind(view)

        return WidgetViewHolder(bind)
    }
}
