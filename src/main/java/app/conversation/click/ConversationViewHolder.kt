/*
 * Holds the delivery-option item binding, whose root becomes the holder's item view.
 */
package app.conversation.click

import androidx.recyclerview.widget.RecyclerView
import binding.ItemDeliveryOptionBinding

class ConversationViewHolder(val binding: ItemDeliveryOptionBinding) : RecyclerView.ViewHolder(binding.root)
