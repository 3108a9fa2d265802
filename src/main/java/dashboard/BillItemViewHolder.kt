/*
 * Holds the inflated row binding so the adapter can reach the label and icon views.
 */
package dashboard

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBillBinding

class BillItemViewHolder(val binding: ItemBillBinding) :
    RecyclerView.ViewHolder(binding.root)
