package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.binding2.TextFieldBinding

/**
 * Holds the text-field row binding so the adapter can reach the input and clear views directly.
 */
class ItemViewHolder(val binding: TextFieldBinding) : RecyclerView.ViewHolder(binding.root)
