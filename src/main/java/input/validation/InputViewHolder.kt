/*
 * RecyclerView holder keeping the form field binding for its row.
 */
package input.validation

import androidx.recyclerview.widget.RecyclerView
import app.binding2.EditTextFormBinding

class InputViewHolder(
    val binding: EditTextFormBinding,
) : RecyclerView.ViewHolder(binding.root)
