package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.binding2.PhoneFieldBinding

/**
 * Holds the phone-field row binding so the adapter can reach the input and clear views directly.
 */
class ItemViewHolder(val binding: PhoneFieldBinding) : RecyclerView.ViewHolder(binding.root)
