package app.cardrow

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPaymentMethodBinding

/** Holder of one saved-card row. */
class CardRowViewHolder(val binding: ItemPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root)
