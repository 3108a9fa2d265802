/*
 * Feeds a RecyclerView from a mutable list of card data and hands view-type choice, holder
 * creation and binding to a delegate. Each bind also submits an impression request through the
 * default SDK instance's log handler, when such an instance exists. Removing a card shortens the
 * list, notifies the adapter and enqueues a dismiss task for that card. All methods share the
 * `cards` list, and every position they receive must index into it.
 */
package cards.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.batch.BatchRequest
import app.inbox.CardData
import app.instance.SdkInstanceManager
import cards.CardBatchDismissTask
import cards.CardImpressionTask
import cards.CardInstanceRegistry
import cards.delegate.CardAdapterDelegate
import utils.CollectionUtils

class CardAdapter(val context: Context, val cardViewHolderDelegate: CardAdapterDelegate) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the adapter; any change made outside removeCard needs matching notify
     * calls, or RecyclerView positions drift from the list.
     */
    var cards = ArrayList<CardData>()

    override fun getItemViewType(position: Int): Int {
        val cardData = cards[position]
        return cardViewHolderDelegate.getItemViewType(position, cardData)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return cardViewHolderDelegate.onCreateViewHolder(viewGroup, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val cardData = cards[position]
        // The cast requires the delegate's onCreateViewHolder to return a CardViewHolder; any
        // other holder type throws ClassCastException here.
        cardViewHolderDelegate.onBindViewHolder(viewHolder as CardViewHolder, position, cardData, this)
        // With no default instance, the impression step is skipped, but the card has already been
        // bound.
        SdkInstanceManager.defaultInstance?.let {
            val cardController = CardInstanceRegistry.getController(it)
            // This runs on every bind, so a card that scrolls back into view submits another
            // impression request.
            cardController.sdkInstance.logHandler.submit(
                BatchRequest(
                    "CARDS_SHOWN_TASK",
                    false,
                    CardImpressionTask(cardController, context, cardData)
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    fun removeCard(position: Int, cardData: CardData) {
        cards.removeAt(position)
        notifyItemRemoved(position)
        // Refreshes items from the removed position onward so that bound holders see their new,
        // shifted positions.
        notifyItemRangeChanged(position, cards.size)
        SdkInstanceManager.defaultInstance?.let {
            val cardIdsAndCategories = CollectionUtils.wrapCard(cardData)
            // A failure while building or enqueuing the dismiss task is only logged, and the card
            // stays removed from the list.
            try {
                val task = CardBatchDismissTask(cardIdsAndCategories, context, it)
                it.logHandler.enqueue(task)
            } catch (e: Exception) {
                it.logger.log(
                    1, e
                ) {
                    "deleteCards() : Exception occurred while creating task. Error: "
                }
            }
        }
    }
}
