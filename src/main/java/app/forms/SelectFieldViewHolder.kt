package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.binding2.TextLayoutBinding

/**
 * Row holder for the select-type form field.
 */
internal class SelectFieldViewHolder(
    val binding: TextLayoutBinding,
) : RecyclerView.ViewHolder(binding.root)
