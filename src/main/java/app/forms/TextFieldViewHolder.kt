package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.binding2.EditTextFormBinding

/**
 * Row holder for the free-text form field.
 */
internal class TextFieldViewHolder(
    val binding: EditTextFormBinding,
) : RecyclerView.ViewHolder(binding.root)
