/*
 * Shows a list of bills in four row layouts, picked from each BillDetailResponse's flags, and
 * keeps which rows are ticked in selectedItems. getItemViewType turns the flags into a
 * BillItemType ordinal. onCreateViewHolder turns that ordinal into a holder class, and
 * onBindViewHolder then branches on the holder class, so these three must stay in step. Checkbox
 * taps go through toggleSelection, which updates the set, reads the is_multi_bill_payment_allowed
 * preference, refreshes rows and reports through onItemSelect. Option icon taps go straight to
 * onOptionClick. BillDiffCallback compares two item lists for DiffUtil.
 */
package app.billpayment3

import list.BindingViewHolder
import list.FooterViewHolder
import list.HeaderViewHolder
import list.TitleViewHolder
import billpayment.BillDetailResponse
import com.app.velvilix.R
import app.binding2.ListItemBinding
import app.binding2.SectionHeaderBinding
import app.ui2.ImageLoader
import app.focus.MoneyFormat
import app.focus.setClickFunction
import app.util4.empty
import app.ui3.highlightCurrency
import app.ui3.setGone
import app.ui3.setVisible
import app.bills.flow.BillItemType

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.core.util.SdkPreferenceManager

import java.math.BigDecimal


/**
 * Rows are read from items by position on every bind. The Int passed to both callbacks is the
 * holder's bindingAdapterPosition at tap time. The Boolean in onItemSelect is true only when
 * toggleSelection adds an item whose showSku is set.
 */
class BillPaymentAdapter(
    val items: MutableList<BillDetailResponse>,
    val onItemSelect: (BillDetailResponse, Int, Boolean) -> Unit,
    val onOptionClick: (BillDetailResponse, Int) -> Unit,
    val prefs: SdkPreferenceManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Membership uses BillDetailResponse's equals and hashCode. If either changes after an item is added
     * (for example, as its fields are edited), contains and remove may stop finding it.
     */
    val selectedItems = HashSet<BillDetailResponse>()

    override fun getItemCount(): Int {
        // Section header items are rows too, so the count includes them.
        return items.size
    }

    /**
     * Order matters: an item with showSku wins over customAmountRequired, and both win over
     * isHeaderSection. An item flagged as both a header and a recharge is drawn as a recharge row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].showSku) {
            BillItemType.RECHARGE_PAYMENT.ordinal
        } else if (items[position].customAmountRequired == true) {
            BillItemType.PARTIAL_PAYMENT.ordinal
        } else if (items[position].isHeaderSection) {
            BillItemType.SECTION_HEADER.ordinal
        } else {
            // Any item with none of the three flags set, including a plain bill, falls through to
            // BILL_PAYMENT.
            BillItemType.BILL_PAYMENT.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Partial payment rows (customAmountRequired without showSku) are built as TitleViewHolder
        // in onCreateViewHolder, so this branch draws them.
        if (holder is TitleViewHolder) {
            val childItem = items[position]
            // The callback reads the holder's current adapter position when tapped, so rows that
            // move without a rebind still report their present index.
            val click = { item: BillDetailResponse -> toggleSelection(item, holder.bindingAdapterPosition) }
            val binding = holder.binding

            binding.textFour.text = childItem.billName ?: ""

            // Only the first fieldsData entry is shown. An empty list or a null fieldValue gives
            // "", and textTwo is hidden.
            val fieldValue = childItem.fieldsData.firstOrNull()?.fieldValue ?: ""

            binding.textTwo.visibility =
                if (fieldValue.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            binding.textTwo.text = fieldValue

            // A null logoUrl is passed as "", with ic_global_payment as the drawable argument.
            ImageLoader.loadBillerLogo(
                binding.root.context,
                childItem.logoUrl ?: "",
                binding.imageOne,
                R.drawable.ic_global_payment
            )

            val currency = childItem.baseCurrency ?: ""

            // The tick image is set on every bind, so a recycled view never keeps the previous
            // row's checkbox state.
            val isSelected = selectedItems.contains(childItem)
            if (isSelected) {
                binding.imageTwo.setImageResource(R.drawable.checkbox_ticked)
            } else {
                binding.imageTwo.setImageResource(R.drawable.checkbox_unticked)
            }

            if (childItem.isEnabled) {

                binding.content.alpha = 1.0f

                // Both due date views are hidden when there is no due date, and shown again with
                // textThree filled when there is one.
                if ((childItem.billDueDate ?: "").isNotEmpty()) {
                    binding.textThree.text = childItem.billDueDate ?: ""
                    binding.textSix.setVisible()
                    binding.textThree.setVisible()
                } else {
                    binding.textSix.setGone()
                    binding.textThree.setGone()
                }

                // A null or empty due amount shows as "<currency> 0.00". Otherwise the value
                // parseScaledDecimal returns for scale 2 follows the currency. For example,
                // baseCurrency "USD" gives "USD " plus that value.
                val billAmount = childItem.billDueAmount ?: ""

                var billAmountLabel = ""
                if (billAmount.isEmpty()) {
                    billAmountLabel = "$currency 0.00"
                } else {
                    val billDueAmount =
                        MoneyFormat.parseScaledDecimal(2, childItem.billDueAmount ?: "")
                    billAmountLabel = "$currency $billDueAmount"
                }

                binding.textOne.highlightCurrency(billAmountLabel)


                // When partial payment is active, textOne is drawn again below, so the due amount
                // label set above is replaced by the partial amount.
                if (childItem.isPartialPaymentClicked) {
                    if (childItem.isInternationalBill) {
                        // International partial payments show the partial amount in targetCurrency
                        // on textFive, and partialAmountFx in baseCurrency on textOne.
                        binding.textFive.highlightCurrency("${childItem.targetCurrency} ${
                                MoneyFormat.parseScaledDecimal(
                                    2,
                                    childItem.partialAmount ?: ""
                                )
                            }"
                        )
                        binding.textFive.setVisible()

                        binding.textOne.highlightCurrency("${childItem.baseCurrency} ${
                                MoneyFormat.parseScaledDecimal(
                                    2,
                                    childItem.partialAmountFx ?: ""
                                )
                            }"
                        )
                    } else {
                        binding.textFive.setGone()
                        // Domestic partial payments have no second currency line, so textFive is
                        // hidden and textOne shows partialAmount in baseCurrency.
                        binding.textOne.highlightCurrency("${childItem.baseCurrency} ${
                                MoneyFormat.parseScaledDecimal(
                                    2,
                                    childItem.partialAmount ?: ""
                                )
                            }"
                        )
                    }
                } else {
                    // Without partial payment, textOne keeps the due amount. International bills
                    // add fxAmount in targetCurrency on textFive.
                    if (childItem.isInternationalBill) {
                        binding.textFive.highlightCurrency("${childItem.targetCurrency} ${
                                MoneyFormat.parseScaledDecimal(
                                    2,
                                    childItem.fxAmount ?: ""
                                )
                            }"
                        )
                        binding.textFive.setVisible()
                    } else {
                        binding.textFive.setGone()
                    }
                }


                // A null, empty or non-positive service charge shows the localized free string.
                // For example, "0" parses to a value that is not above zero, so the row shows
                // free.
                var serviceFee = childItem.serviceCharge ?: ""
                if (serviceFee.isNotEmpty() &&
                    MoneyFormat.parseScaledDecimal(2, serviceFee) > BigDecimal.ZERO
                ) {
                    // The label uses the raw serviceCharge text, not the parsed value. So "2.5"
                    // with baseCurrency "USD" shows as "USD 2.5".
                    serviceFee = "${childItem.baseCurrency} ${childItem.serviceCharge}"
                } else {
                    serviceFee = binding.root.context.getString(R.string.free)
                }

                binding.textEight.highlightCurrency(serviceFee)

            } else {
                // Disabled rows show zero for both the amount and the fee, whatever the item
                // holds.
                val billAmountLabel = "$currency 0.00"
                binding.textOne.highlightCurrency(billAmountLabel)

                // Unlike the BILL_PAYMENT branch, this branch leaves imageTwo clickable on
                // disabled rows. The isEnabled guard in toggleSelection is what ignores those
                // taps.
                binding.content.alpha = 0.3f

                binding.textThree.setGone()
                binding.textFive.setGone()
                val serviceFee = "$currency 0.00"
                binding.textEight.highlightCurrency(serviceFee
                )
            }

            // The lambdas capture this bind's childItem but read the holder's position when
            // tapped. Each bind sets the listeners again.
            binding.imageThree.setClickFunction {
                onOptionClick.invoke(childItem, holder.bindingAdapterPosition)
            }
            binding.imageTwo.setClickFunction {
                click(childItem)
            }

        } else if (holder is FooterViewHolder) {
            // BILL_PAYMENT rows follow the same steps as partial payment rows, with two
            // differences: there is no partial amount branch, and imageTwo.isEnabled follows the
            // item's isEnabled.
            val childItem = items[position]
            val click = { item: BillDetailResponse -> toggleSelection(item, holder.bindingAdapterPosition) }
            val binding = holder.binding

            binding.textFour.text = childItem.billName ?: ""

            val fieldValue = childItem.fieldsData.firstOrNull()?.fieldValue ?: ""

            binding.textTwo.visibility =
                if (fieldValue.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            binding.textTwo.text = fieldValue

            ImageLoader.loadBillerLogo(
                binding.root.context,
                childItem.logoUrl ?: "",
                binding.imageOne,
                R.drawable.ic_global_payment
            )

            val currency = childItem.baseCurrency ?: ""

            val isSelected = selectedItems.contains(childItem)
            if (isSelected) {
                binding.imageTwo.setImageResource(R.drawable.checkbox_ticked)
            } else {
                binding.imageTwo.setImageResource(R.drawable.checkbox_unticked)
            }

            if (childItem.isEnabled) {

                binding.content.alpha = 1.0f
                // This is set back to true here because a recycled view may have been disabled by
                // a previous row.
                binding.imageTwo.isEnabled = true

                val billAmount = childItem.billDueAmount ?: ""

                var billAmountLabel = ""
                if (billAmount.isEmpty()) {
                    billAmountLabel = "$currency 0.00"
                } else {
                    val billDueAmount =
                        MoneyFormat.parseScaledDecimal(2, childItem.billDueAmount ?: "")
                    billAmountLabel = "$currency $billDueAmount"
                }

                binding.textOne.highlightCurrency(billAmountLabel)

                if ((childItem.billDueDate ?: "").isNotEmpty()) {
                    binding.textThree.text = childItem.billDueDate ?: ""
                    binding.textSix.setVisible()
                    binding.textThree.setVisible()
                } else {
                    binding.textSix.setGone()
                    binding.textThree.setGone()
                }


                // Only fxAmount is shown for international bills here, since partial amounts are
                // not drawn in this layout.
                if (childItem.isInternationalBill) {
                    binding.textFive.highlightCurrency("${childItem.targetCurrency} ${
                            MoneyFormat.parseScaledDecimal(
                                2,
                                childItem.fxAmount ?: ""
                            )
                        }"
                    )
                    binding.textFive.setVisible()
                } else {
                    binding.textFive.setGone()
                }

                var serviceFee = childItem.serviceCharge ?: ""
                if (serviceFee.isNotEmpty() &&
                    MoneyFormat.parseScaledDecimal(2, serviceFee) > BigDecimal.ZERO
                ) {
                    serviceFee = "${childItem.baseCurrency} ${childItem.serviceCharge}"
                } else {
                    serviceFee = binding.root.context.getString(R.string.free)
                }

                binding.textEight.highlightCurrency(serviceFee)

            } else {
                val billAmountLabel = "$currency 0.00"
                binding.textOne.highlightCurrency(billAmountLabel)

                binding.content.alpha = 0.3f
                // Turning off the checkbox view also turns off the click listener set below, so
                // disabled rows do not reach toggleSelection.
                binding.imageTwo.isEnabled = false

                binding.textThree.setGone()
                binding.textFive.setGone()
                val serviceFee = "$currency 0.00"
                binding.textEight.highlightCurrency(serviceFee
                )
            }

            binding.imageThree.setClickFunction {
                onOptionClick.invoke(childItem, holder.bindingAdapterPosition)
            }
            binding.imageTwo.setClickFunction {
                click(childItem)
            }

        } else if (holder is HeaderViewHolder) {

            // RECHARGE_PAYMENT rows (showSku) are built as HeaderViewHolder. They show the chosen
            // amount instead of a due amount, date or fee.
            val item = items[position]
            val click = { selected: BillDetailResponse -> toggleSelection(selected, holder.bindingAdapterPosition) }
            val binding = holder.binding
            // The fee views and the due date text are cleared on every bind, and textSix gets the
            // enter-currency prompt, so a recycled ListItemBinding shows none of a bill row's
            // values.
            binding.textSeven.setGone()
            binding.textEight.setGone()

            val currency = item.baseCurrency ?: ""
            val selectedCurrency = binding.root.context.getString(R.string.amount_enter_currency)
            binding.textSix.text = selectedCurrency
            binding.textThree.text = String.empty()

            binding.textFour.text = item.billName ?: ""

            val fieldValue = item.fieldsData.firstOrNull()?.fieldValue ?: ""

            binding.textTwo.visibility =
                if (fieldValue.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            binding.textTwo.text = fieldValue

            ImageLoader.loadBillerLogo(
                binding.root.context,
                item.logoUrl ?: "",
                binding.imageOne,
                R.drawable.ic_global_payment
            )

            // Binding writes to the item itself. Every unticked recharge has its selectedAmount
            // reset to "0.00" each time it is drawn.
            val isSelected = selectedItems.contains(item)
            if (isSelected) {
                binding.imageTwo.setImageResource(R.drawable.checkbox_ticked)
            } else {
                // An unselected recharge has no amount chosen
                item.selectedAmount = "0.00"
                binding.imageTwo.setImageResource(R.drawable.checkbox_unticked)
            }

            // With baseCurrency "USD", an unticked row reads "USD 0.00". A ticked row shows
            // whatever selectedAmount holds, and a null selectedAmount leaves only "USD ".
            val billAmountLabel = "$currency ${item.selectedAmount ?: ""}"
            binding.textOne.highlightCurrency(billAmountLabel)

            if (item.isEnabled) {
                // Only the alpha changes here. Taps on disabled recharge rows are stopped by the
                // isEnabled guard in toggleSelection.
                binding.content.alpha = 1.0f
            } else {
                binding.content.alpha = 0.3f
            }

            binding.imageThree.setClickFunction {
                onOptionClick.invoke(item, holder.bindingAdapterPosition)
            }
            binding.imageTwo.setClickFunction {
                click(item)
            }

        } else if (holder is BindingViewHolder) {

            // Section headers are labelled by billName when isInternationalBill is set, and by the
            // localized local string with a leading icon otherwise.
            val item = items[position]
            val network = item.isInternationalBill
            val binding = holder.binding
            // Only the local branch sets a start drawable, and the international branch clears
            // it, so a recycled header does not keep the local icon.
            if (network) {
                binding.title.text = item.billName ?: ""
                binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.title.text = binding.root.context.getString(R.string.local)
                binding.title.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_local_bill,
                    0,
                    0,
                    0
                )
            }

        }
    }

    /**
     * View types map to holders as follows: PARTIAL_PAYMENT to TitleViewHolder, BILL_PAYMENT to
     * FooterViewHolder and RECHARGE_PAYMENT to HeaderViewHolder, all sharing ListItemBinding.
     * SECTION_HEADER and any other value fall to the section header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == BillItemType.PARTIAL_PAYMENT.ordinal) {
            val binding =
                ListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            TitleViewHolder(binding)
        } else if (viewType == BillItemType.BILL_PAYMENT.ordinal) {
            val binding =
                ListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            FooterViewHolder(binding)
        } else if (viewType == BillItemType.RECHARGE_PAYMENT.ordinal) {
            val binding =
                ListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            HeaderViewHolder(binding)
        } else {
            val binding =
                SectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BindingViewHolder(binding)
        }
    }

    /**
     * Flips one item's selection. It refreshes the affected rows and reports the change through
     * onItemSelect.
     */
    fun toggleSelection(item: BillDetailResponse, position: Int) {
        // Taps on disabled items change nothing and trigger no callback.
        if (!item.isEnabled) return
        // Deselecting always reports false and rebinds only the tapped row.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
            onItemSelect.invoke(item, position, false)
            notifyItemChanged(position)
        } else {
            // Single selection mode: drop any previous selection first
            if (!prefs.getBooleanPrefOrDefault("is_multi_bill_payment_allowed", false)) {
                selectedItems.clear()
                notifyDataSetChanged()
            }
            // The item is added after any clearing, so in single mode it ends up as the only
            // member.
            selectedItems.add(item)
            notifyItemChanged(position)
            // The flag is true only for showSku (recharge) items. For example, a partial payment
            // item is reported as (item, position, false).
            if (item.showSku) {
                onItemSelect.invoke(item, position, true)
            } else {
                onItemSelect.invoke(item, position, false)
            }
        }

    }

    /**
     * Removes a selection on the caller's request. Unlike toggleSelection, it does not call
     * onItemSelect and does not check isEnabled.
     */
    fun deselectItem(item: BillDetailResponse, position: Int) {
        selectedItems.remove(item)

        // With multiple selection allowed, every row is rebound. Otherwise only the given position
        // is.
        if (prefs.getBooleanPrefOrDefault("is_multi_bill_payment_allowed", false)) {
            notifyDataSetChanged()
        } else {
            notifyItemChanged(position)
        }
    }


    /**
     * areItemsTheSame uses BillDetailResponse equality, while areContentsTheSame compares selected fields.
     * What identity means therefore depends on how BillDetailResponse defines equals. Fields not listed
     * here, such as serviceCharge, logoUrl and fieldsData, do not trigger a rebind when they
     * change.
     */
    class BillDiffCallback(
        val oldItems: List<BillDetailResponse>,
        val newItems: List<BillDetailResponse>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // When this returns true, DiffUtil then asks areContentsTheSame for the same pair to
            // decide whether to rebind.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // Returns true only when all 18 listed fields match. customAmountRequired and
            // isHeaderSection, which getItemViewType reads, are also outside this list.
            return oldItem.id == newItem.id &&
                    oldItem.billName == newItem.billName &&
                    oldItem.showSku == newItem.showSku &&
                    oldItem.isEnabled == newItem.isEnabled &&
                    oldItem.billDueAmount == newItem.billDueAmount &&
                    oldItem.billDueDate == newItem.billDueDate &&
                    oldItem.balance == newItem.balance &&
                    oldItem.fxRate == newItem.fxRate &&
                    oldItem.fxAmount == newItem.fxAmount &&
                    oldItem.baseCurrency == newItem.baseCurrency &&
                    oldItem.targetCurrency == newItem.targetCurrency &&
                    oldItem.isInternationalBill == newItem.isInternationalBill &&
                    oldItem.defaultSkuId == newItem.defaultSkuId &&
                    oldItem.defaultSkuAmount == newItem.defaultSkuAmount &&
                    oldItem.selectedAmount == newItem.selectedAmount &&
                    oldItem.partialAmount == newItem.partialAmount &&
                    oldItem.partialAmountFx == newItem.partialAmountFx &&
                    oldItem.isPartialPaymentClicked == newItem.isPartialPaymentClicked
        }
    }


}
