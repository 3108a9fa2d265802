package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.binding2.CountryFieldBinding

/**
 * Row holder for the country form field.
 */
internal class CountryFieldViewHolder(
    val binding: CountryFieldBinding,
) : RecyclerView.ViewHolder(binding.root)
