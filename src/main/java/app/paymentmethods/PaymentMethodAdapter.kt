/*
 * Shows SavedCard rows in a RecyclerView list. onCreateViewHolder inflates item_payment_method and
 * wraps its views in a CardRowViewHolder. onBindViewHolder fills in the brand icon, masked number
 * and expiry, dims rows whose provider differs from the stored one, and sets the click functions.
 * The row's click function is built from the card and a SelectionToggleListener, which uses
 * selectionMode and selectedItems and then calls onItemSelected. The action icon and the selector
 * are both built from a ClickForwarder of kind 0, which calls onRemoveClick. The diff callback
 * compares whole cards by equality.
 */
package app.paymentmethods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cardrow.CardIconClick
import app.cardrow.CardRowClick
import app.cardrow.CardRowViewHolder
import app.cardrow.CardSelectorClick
import fundin.model.SavedCard
import app.ui.binding.ItemPaymentMethodBinding
import app.focus.setClickFunction
import app.ui3.setGone
import app.ui3.setVisible
import androidx.viewbinding.ViewBindings
import com.app.velvilix.R
import com.core.util.SdkPreferenceManager

/**
 * Rows are SavedCard shown with brand icon, texts and a provider notice; clicks go to the two
 * callbacks.
 */
class PaymentMethodAdapter(
    val onItemSelected: (SavedCard, Int) -> Unit,
    val onRemoveClick: (SavedCard) -> Unit
) : ListAdapter<SavedCard, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Membership relies on SavedCard equality and hashing; a card changed while selected may no
     * longer be found.
     */
    val selectedItems = HashSet<SavedCard>()
    /**
     * This is a plain field, so setting it refreshes nothing here; rows that are already bound
     * keep their selector visibility until they are rebound.
     */
    var selectionMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method, parent, false)
        val layout = view as ConstraintLayout
        // Binds the item views, failing on the first one that is missing
        var missingId = R.id.payment_method_content
        val contentLayout = ViewBindings.findChildViewById<View>(view, R.id.payment_method_content) as ConstraintLayout?
        if (contentLayout != null) {
            missingId = R.id.card_type_icon
            val cardTypeIcon = ViewBindings.findChildViewById<View>(view, R.id.card_type_icon) as AppCompatImageView?
            if (cardTypeIcon != null) {
                missingId = R.id.selection_view
                val selectionView = ViewBindings.findChildViewById<View>(view, R.id.selection_view) as AppCompatImageView?
                if (selectionView != null) {
                    missingId = R.id.action_icon
                    val actionIcon = ViewBindings.findChildViewById<View>(view, R.id.action_icon) as AppCompatImageView?
                    if (actionIcon != null) {
                        missingId = R.id.payment_method_notice_layout
                        // The notice layout is only checked for presence; it is not passed into
                        // the binding.
                        if ((ViewBindings.findChildViewById<View>(view, R.id.payment_method_notice_layout) as LinearLayout?) != null) {
                            missingId = R.id.notice_text
                            val noticeText = ViewBindings.findChildViewById<View>(view, R.id.notice_text) as AppCompatTextView?
                            if (noticeText != null) {
                                missingId = R.id.secondary_text
                                val secondaryText = ViewBindings.findChildViewById<View>(view, R.id.secondary_text) as AppCompatTextView?
                                if (secondaryText != null) {
                                    missingId = R.id.primary_text
                                    val primaryText = ViewBindings.findChildViewById<View>(view, R.id.primary_text) as AppCompatTextView?
                                    if (primaryText != null) {
                                        // The root ConstraintLayout fills two of the binding's
                                        // slots.
                                        val binding = ItemPaymentMethodBinding(
                                            layout, layout, contentLayout, cardTypeIcon, selectionView,
                                            actionIcon, noticeText, secondaryText, primaryText
                                        )
                                        return CardRowViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as CardRowViewHolder
        val card: SavedCard = getItem(position)
        // The listeners are created on each bind and capture this position; if items move without
        // a rebind, a toggle reports the old position.
        val toggleListener = SelectionToggleListener(this, position)
        val removeListener = ClickForwarder(this, 0)

        val selectMode = selectionMode

        val binding = h.binding
        // Any scheme other than Visa in any letter case, for example AMEX, gets the Mastercard
        // icon.
        val isVisa = card.scheme.equals("Visa", ignoreCase = true)
        val iconRes = if (isVisa) R.drawable.ic_card_visa else R.drawable.ic_card_mastercard
        binding.cardTypeIcon.setImageResource(iconRes)
        binding.primaryText.text = card.maskedPan
        binding.secondaryText.text = card.expiry
        val checkBox = binding.selectionView
        checkBox.visibility = if (selectMode) View.VISIBLE else View.GONE

        // Dim cards which do not belong to the saved payment provider
        val ctx = h.itemView.context
        // The provider is read from secure preferences on every bind, through a new
        // SdkPreferenceManager each time.
        val paymentProvider = SdkPreferenceManager(ctx).getSecureString(
            "card_payment_provider"
        )
        // A stored provider of length 0 leaves every row active.
        if (paymentProvider.length > 0) {
            // A card without aftProvider compares as empty, so it is dimmed whenever a provider is
            // stored. For example, stored X and card null gives "" != X, so the row is dimmed.
            val cardProvider = card.aftProvider ?: ""
            if (cardProvider != paymentProvider) {
                binding.contentLayout.alpha = 0.4f // Dim the item
                binding.noticeText.setVisible()
                binding.actionIcon.setVisible()
            } else {
                binding.contentLayout.alpha = 1.0f // Active item
                binding.noticeText.setGone()
                binding.actionIcon.setGone()
            }
        } else {
            binding.contentLayout.alpha = 1.0f // Active item
            binding.noticeText.setGone()
            binding.actionIcon.setGone()
        }

        // The click functions are rebuilt on every bind, using this row's card.
        binding.constraintLayoutContainer.setClickFunction(CardRowClick(card, toggleListener))
        binding.actionIcon.setClickFunction(CardIconClick(removeListener, card))
        checkBox.setClickFunction(CardSelectorClick(removeListener, card))
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<SavedCard> = object : DiffUtil.ItemCallback<SavedCard>() {
            // Identity also uses full equality, so DiffUtil treats a card whose fields change as a
            // removal plus an insertion rather than as an update.
            override fun areItemsTheSame(old: SavedCard, new: SavedCard): Boolean = old == new
            override fun areContentsTheSame(old: SavedCard, new: SavedCard): Boolean =
                old == new
        }
    }
}
