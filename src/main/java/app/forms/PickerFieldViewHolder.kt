package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.binding2.PickerFieldBinding

/**
 * Row holder for the picker-style form field.
 */
internal class PickerFieldViewHolder(
    val binding: PickerFieldBinding,
) : RecyclerView.ViewHolder(binding.root)
