/*
 * Shows delivery options as RecyclerView rows and diffs each submitted list with DiffUtil. Each
 * bind sets the row's name, uses the option code to choose an icon and an optional detail line,
 * and wires two taps: the icon goes to the learn-more callback and the row goes to the item
 * callback. Every row uses one layout and one holder type.
 */
package app.payment.methods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.ItemDeliveryOptionBinding
import com.galtero.sdk.R
import app.conversation.click.ActionClickListener
import app.conversation.click.ConversationViewHolder
import app.conversation.click.ViewHolderCallback
import app.focus.setClickFunction
import app.ui3.setGone
import app.ui3.setVisible
import adddetails.model.DeliveryOptionsModel

class PaymentMethodAdapter(
    private val onLearnMoreSelected: () -> Unit,
    private val onItemClicked: (DeliveryOptionsModel) -> Unit,
) : ListAdapter<DeliveryOptionsModel, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<DeliveryOptionsModel>() {
            // Compares only id, delivery option, the multiple-options flag and display name, so a
            // change in any other field does not rebind the row.
            override fun areContentsTheSame(
                oldItem: DeliveryOptionsModel,
                newItem: DeliveryOptionsModel,
            ) =
                oldItem.id == newItem.id &&
                    oldItem.mgDeliveryOption == newItem.mgDeliveryOption &&
                    oldItem.hasMultipleOptions == newItem.hasMultipleOptions &&
                    oldItem.displayName == newItem.displayName

            override fun areItemsTheSame(
                oldItem: DeliveryOptionsModel,
                newItem: DeliveryOptionsModel,
            ) =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ConversationViewHolder.
        val viewHolder = holder as ConversationViewHolder
        val item = getItem(position)
        viewHolder.binding.deliveryTypeName.text = item.displayName
        with(viewHolder.binding) {
            item.mgDeliveryOption?.let {
                // Only these four codes set the icon, and BANK_DEPOSIT is the only one that shows
                // the detail line, with the usually-instant text.
                when (it) {
                    "DIRECT_TO_ACCT" -> {
                        deliveryTypeImg.setImageResource(R.drawable.ic_send_direct)
                        deliveryTypeDetail.setGone()
                    }

                    "BANK_DEPOSIT" -> {
                        deliveryTypeImg.setImageResource(R.drawable.ic_deposit)
                        deliveryTypeDetail.setVisible()
                        deliveryTypeDetail.text = root.context.getString(R.string.usually_instant)
                    }

                    "UPI" -> {
                        deliveryTypeDetail.setGone()
                        deliveryTypeImg.setImageResource(R.drawable.ic_upi)
                    }

                    "WILL_CALL" -> {
                        deliveryTypeImg.setImageResource(R.drawable.ic_office_pickup)
                        deliveryTypeDetail.setGone()
                    }
                }
            }
            // Both listeners are set again on every bind, so a recycled holder reports its current
            // item and not the one it showed before.
            deliveryTypeImg.setClickFunction(ActionClickListener(item, onLearnMoreSelected))
            root.setClickFunction { ViewHolderCallback(onItemClicked, item).invoke(it) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemDeliveryOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ConversationViewHolder(binding)
    }
}
