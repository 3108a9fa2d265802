/*
 * RecyclerView holder that keeps a transfer-history item binding and uses its root as the item
 * view.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.binding2.TransferHistoryItemBinding as ChatBinding

class ChatViewHolder(val binding: ChatBinding) : RecyclerView.ViewHolder(binding.root)
