/*
 * Binds the dialog's payment options to rows, drawing each row's name, icon, formatted balance and
 * a selection icon chosen by type, balance and the selected flag. The click handler reads the
 * public items list, builds a new list of copies and hands it back through setItems. DiffUtil then
 * rebinds only the rows whose name, selection or type changed. Each enabled row gets a click
 * action that forwards its option to the handler.
 */
package payment.option

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding2.PaymentOptionBinding

import app.focus.MoneyFormat.formatMoneyOrSelf
import app.focus.MoneyFormat.parseScaledDecimal
import app.focus.setClickFunction
import androidx.core.content.ContextCompat as DrawableLoader
import app.ui3.setGone as gone
import app.ui3.highlightCurrency
import app.ui3.setVisible as visible

import com.galtero.sdk.R

class PaymentOptionAdapter(
    private val onItemClicked: OptionClickHandler,
    private val currency: String
) :
    RecyclerView.Adapter<PaymentOptionViewHolder>() {

    /**
     * setItems replaces this list in place, and the same list object is given to the diff callback
     * as the old list.
     */
    val items = arrayListOf<PaymentOption>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
        val option: PaymentOption = items[position]
        /*Binding*/
        val paymentOption = holder.binding
        with(paymentOption) {
            // It is hidden first so a recycled row never shows the warning unless the wallet
            // branch turns it on again.
            insufficient.gone()
            /*Name*/
            paymentOptionName.text = option.displayName
            /*Icon*/
            paymentOptionIcon.setImageDrawable(option.icon)
            /*Balance*/
            paymentOptionBalance.highlightCurrency(
                holder.defaultCurrency + " " + option.currentBalance.formatMoneyOrSelf()
            )
            // The balance text is set for every row, but only wallet rows show it, and other types
            // hide it.
            when (option.type) {
                PaymentType.WALLET -> {
                    // The comparison is strict. A balance and an amount that parse to the same
                    // value fall to the second icon pair, and only a larger balance picks the dark
                    // green icons.
                    paymentOptionBalance.visible()
                    /*Selection icon depends on whether the balance exceeds the amount to pay*/
                    if (parseScaledDecimal(2, option.currentBalance) >
                        parseScaledDecimal(2, option.amountToPay)
                    ) {
                        if (option.selected) {
                            paymentOptionSelectedIcon.setImageDrawable(
                                DrawableLoader.getDrawable(
                                    root.context, R.drawable.ic_10_dark_green_checkbox
                                )
                            )
                        } else {
                            paymentOptionSelectedIcon.setImageDrawable(
                                DrawableLoader.getDrawable(
                                    root.context, R.drawable.ic_9_dark_green_unchecked
                                )
                            )
                        }
                    } else {
                        if (option.selected) {
                            paymentOptionSelectedIcon.setImageDrawable(
                                DrawableLoader.getDrawable(
                                    root.context, R.drawable.ic_checked_check_box
                                )
                            )
                        } else {
                            paymentOptionSelectedIcon.setImageDrawable(
                                DrawableLoader.getDrawable(
                                    root.context, R.drawable.ic_unchecked_check_box
                                )
                            )
                        }
                    }
                    // An insufficient wallet gets the warning, an orange balance and the disabled
                    // background. The else branch restores all three so a recycled row does not
                    // keep them.
                    if (option.insufficientBalance) {
                        insufficient.visible()
                        paymentOptionBalance.setTextColor(root.context.getColor(R.color.lightOrange))
                        mainLayout.setBackgroundResource(R.drawable.payment_option_bg_disabled)
                    } else {
                        insufficient.gone()
                        paymentOptionBalance.setTextColor(root.context.getColor(R.color.charcol))
                        mainLayout.setBackgroundResource(R.drawable.payment_option_bg)
                    }
                }
                else -> {
                    // The background is reset here because a recycled wallet row may still carry
                    // the disabled background.
                    mainLayout.setBackgroundResource(R.drawable.payment_option_bg)
                    paymentOptionBalance.gone()
                    if (option.selected) {
                        paymentOptionSelectedIcon.setImageDrawable(
                            DrawableLoader.getDrawable(
                                root.context, R.drawable.ic_10_dark_green_checkbox
                            )
                        )
                    } else {
                        paymentOptionSelectedIcon.setImageDrawable(
                            DrawableLoader.getDrawable(
                                root.context, R.drawable.ic_9_dark_green_unchecked
                            )
                        )
                    }
                }
            }
            // A disabled row is dimmed and its listener removed, so a recycled row does not keep
            // the listener of the option it showed before.
            if (option.enabled) {
                root.alpha = 1f
                // The action captures this option, so a tap reports the item that was bound at
                // this moment.
                root.setClickFunction(OptionClickAction(onItemClicked,option))
            } else {
                root.alpha = 0.5f
                root.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionViewHolder {
        // Every holder carries the adapter's currency, which is put in front of the balance text.
        return PaymentOptionViewHolder(
            PaymentOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), currency
        )
    }

    fun setItems(newList: ArrayList<PaymentOption>) {
        // The diff must be computed before the clear, because the callback's old list is this same
        // items object. Clearing first would make every old row look removed. Changes only to
        // balance, amount, enabled or insufficientBalance are not content changes, so those rows
        // are not rebound.
        val diff = DiffUtil.calculateDiff(PaymentOptionDiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        diff.dispatchUpdatesTo(this)
    }

}
