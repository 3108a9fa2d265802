/*
 * Holds the spinner row binding so the adapter can reach its views directly.
 */
package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.binding2.SpinnerLayoutBinding

class SecondaryItemViewHolder(val binding: SpinnerLayoutBinding) : RecyclerView.ViewHolder(binding.root)
