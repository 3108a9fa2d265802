package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.binding2.DateFieldBinding

/**
 * Row holder for the picker-style form field.
 */
internal class PickerFieldViewHolder(
    val binding: DateFieldBinding,
) : RecyclerView.ViewHolder(binding.root)
