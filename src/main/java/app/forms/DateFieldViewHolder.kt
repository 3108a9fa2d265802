package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.binding2.DateFieldBinding

/**
 * Row holder for the date form field.
 */
internal class DateFieldViewHolder(
    val binding: DateFieldBinding,
) : RecyclerView.ViewHolder(binding.root)
