/*
 * View holder that keeps a section header binding and is rooted at that binding's view.
 */
package list

import androidx.recyclerview.widget.RecyclerView
import app.binding2.SectionHeaderBinding

class BindingViewHolder(val binding: SectionHeaderBinding) : RecyclerView.ViewHolder(binding.root)
