/*
 * View holder for a bill option row that keeps its item binding.
 */
package list

import androidx.recyclerview.widget.RecyclerView
import app.binding2.BillOptionItemBinding

class RowViewHolder(val binding: BillOptionItemBinding) : RecyclerView.ViewHolder(binding.root)
