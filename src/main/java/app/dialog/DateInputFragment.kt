/*
 * Shows a bottom sheet where the user picks a start date, an end date and transaction types to
 * filter the history list of the TransactionListActivity it was opened from. Dates live in
 * filterState, types in selectedTypes and the list rows in typeItems, and onCreate fills all three
 * from the constructor arguments before any click can run. Every click goes through onClick, which
 * opens date pickers, clears or resets values and calls updateApplyButton to keep the apply button
 * in step. Applying copies the state onto listController.activity, restarts its paging at page one
 * and dismisses the sheet.
 */
package app.dialog

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.DateInputBinding
import app.focus.setClickHandler
import app.lists.ClickHandler
import app.lists.TransactionTypeAdapter
import app.ui3.ensureReceiver
import app.ui3.formatDateMonthDay
import app.ui3.setGone
import app.ui3.setVisible
import app.ui3.showToast
import com.galtero.sdk.R
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import transaction.ActivityHolder
import transaction.TransactionType
import transactions.FilterMonth
import transactions.FilterTransactions

@Suppress("DEPRECATION")
class DateInputFragment(
    context: TransactionListActivity,
    private val listController: ActivityHolder,
    internal var filterState: FilterMonth?,
    private val remittanceOnly: Boolean,
    private val billPaymentOnly: Boolean,
    private val preSelectedTypes: Set<String>
) : BottomSheetDialog(context), View.OnClickListener {

    /**
     * Set only in onCreate, so onClick and updateApplyButton must not run before it.
     */
    lateinit var binding: DateInputBinding
    private val activity = context
    /**
     * Holds TransactionType names, seeded from preSelectedTypes and copied to the activity on
     * apply.
     */
    internal val selectedTypes = mutableSetOf<String>()
    internal lateinit var transactionTypeAdapter: TransactionTypeAdapter
    /**
     * Rows shown by transactionTypeAdapter; reset flips their isSelected flags in place rather
     * than building a new list.
     */
    internal var typeItems: List<FilterTransactions> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.bg_overlay)
        binding = DateInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Wrapping the content height, opening expanded and skipping the collapsed state make the
        // sheet show in full and hide, not half-collapse, when dragged down.
        val sheet = findViewById<View>(R.id.design_bottom_sheet)
        sheet?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val behavior = BottomSheetBehavior.from(sheet as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true

        // With remittanceOnly or billPaymentOnly set, the type choice is hidden, so only dates can
        // be changed.
        binding.typeLabel.visibility = if (remittanceOnly || billPaymentOnly) View.GONE else View.VISIBLE
        binding.typeList.visibility = if (remittanceOnly || billPaymentOnly) View.GONE else View.VISIBLE
        // A null filter or date becomes an empty string before formatting.
        binding.startDateText.text = (filterState?.startDate ?: "").formatDateMonthDay()
        binding.endDateText.text = (filterState?.endDate ?: "").formatDateMonthDay()
        // Reset shows when a date is stored or the preset types lack "ALL"; for example
        // {"DEPOSIT"} with no dates shows it, while {"ALL"} with no dates leaves it as the layout
        // has it.
        if ((filterState?.startDate ?: "").isNotEmpty() ||
            (filterState?.endDate ?: "").isNotEmpty() ||
            !preSelectedTypes.contains("ALL")) {
            binding.resetButton.setVisible()
        }

        selectedTypes.addAll(preSelectedTypes)

        val serviceList = listOf(
            TransactionType.ALL,
            TransactionType.DEPOSIT,
            TransactionType.WITHDRAW,
            TransactionType.REMITTANCE,
            TransactionType.TRANSFER,
            TransactionType.BILL_PAYMENT
        ).map { FilterTransactions(it.name, selectedTypes.contains(it.name)) }
        // Each row's selected flag comes from whether preSelectedTypes contains its title.
        typeItems = serviceList.map { it.copy(isSelected = preSelectedTypes.contains(it.title)) }
        transactionTypeAdapter = TransactionTypeAdapter(
            context,
            typeItems,
            ClickHandler(1, this, binding)
        )
        binding.typeList.adapter = transactionTypeAdapter
        binding.typeList.layoutManager = LinearLayoutManager(binding.typeList.context)

        binding.resetButton.setClickHandler(this)
        binding.applyButton.setClickHandler(this)
        binding.closeButton.setClickHandler(this)
        binding.startDateLayout.setClickHandler(this)
        binding.endDateLayout.setClickHandler(this)
        binding.endClearIcon.setClickHandler(this)
        binding.startClearIcon.setClickHandler(this)

        // Runs last so the button state reflects the dates and types loaded above.
        updateApplyButton()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.startDateLayout -> showDatePicker(true)
            R.id.endDateLayout -> showDatePicker(false)
            R.id.applyButton -> {
                val fs = filterState
                // A stored filter with a date needs both dates, otherwise a toast shows and the
                // sheet stays open. With no date, any selected type applies with no date range.
                // With neither, the tap does nothing.
                when {
                    fs != null && (!fs.startDate.isNullOrEmpty() || !fs.endDate.isNullOrEmpty()) -> {
                        if (fs.startDate.isNullOrEmpty() || fs.endDate.isNullOrEmpty()) {
                            showToast(context, context.getString(R.string.default_history_months))
                        } else {
                            val act = listController.activity
                            act.itemAdapter = fs
                            // A copy is handed over, so later edits to selectedTypes in this sheet
                            // do not change the activity's set.
                            act.selectedFilters = selectedTypes.toMutableSet()
                            // Paging restarts at page one so the filtered list loads from its
                            // start.
                            act.pageNumber = 1
                            act.isRefreshing = true
                            act.w1()
                            act.x1()
                            dismiss()
                        }
                    }
                    selectedTypes.isNotEmpty() -> {
                        val act = listController.activity
                        // A null value here clears any date range the activity held, leaving only
                        // the type filter.
                        act.itemAdapter = null
                        act.selectedFilters = selectedTypes.toMutableSet()
                        act.pageNumber = 1
                        act.isRefreshing = true
                        act.w1()
                        act.x1()
                        dismiss()
                    }
                }
            }
            R.id.resetButton -> {
                // Dropping filterState also drops both stored dates.
                filterState = null
                selectedTypes.clear()
                typeItems.forEach { it.isSelected = false }
                // The default follows the sheet's mode; if both flags are set, REMITTANCE wins
                // because it is checked first.
                val defaultType = when {
                    remittanceOnly -> TransactionType.REMITTANCE.name
                    billPaymentOnly -> TransactionType.BILL_PAYMENT.name
                    else -> TransactionType.ALL.name
                }
                selectedTypes.add(defaultType)
                typeItems.firstOrNull { it.title == defaultType }?.isSelected = true
                // Needed because the rows were changed in place, which the adapter cannot see on
                // its own.
                transactionTypeAdapter.notifyDataSetChanged()
                String.ensureReceiver()
                binding.startDateText.text = ""
                binding.endDateText.text = ""
                binding.startDateLayout.setBackgroundResource(R.drawable.dialog_bg_transaction_date)
                binding.endDateLayout.setBackgroundResource(R.drawable.dialog_bg_transaction_date)
                binding.startClearIcon.setImageResource(R.drawable.ic_calendar)
                binding.endClearIcon.setImageResource(R.drawable.ic_calendar)
                binding.applyButton.text = context.getString(R.string.apply)
                binding.resetButton.setGone()
                // After reset one default type is selected, so this leaves the apply button
                // enabled.
                updateApplyButton()
            }
            R.id.closeButton -> dismiss()
            // The icon clears a shown date, or opens the picker when none is shown. Clearing
            // empties both the text and the stored date in filterState.
            R.id.endClearIcon -> {
                if (binding.endDateText.text.isNotEmpty()) {
                    String.ensureReceiver()
                    binding.endDateText.text = ""
                    // Does nothing when filterState is null, so only the shown text is cleared
                    // then.
                    filterState?.endDate = ""
                    binding.endDateLayout.setBackgroundResource(R.drawable.dialog_bg_transaction_date)
                    binding.endClearIcon.setImageResource(R.drawable.ic_calendar)
                    updateApplyButton()
                } else {
                    showDatePicker(false)
                }
            }
            R.id.startClearIcon -> {
                if (binding.startDateText.text.isNotEmpty()) {
                    String.ensureReceiver()
                    binding.startDateText.text = ""
                    filterState?.startDate = ""
                    binding.startDateLayout.setBackgroundResource(R.drawable.dialog_bg_transaction_date)
                    binding.startClearIcon.setImageResource(R.drawable.ic_calendar)
                    updateApplyButton()
                } else {
                    showDatePicker(true)
                }
            }
        }
    }

    private fun showDatePicker(isStartDate: Boolean) {
        // Both pickers open on today's date.
        val currentDate = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(context, R.style.DatePickerDialogTheme,
            DateSetListener(this, isStartDate),
            currentDate.get(Calendar.YEAR),
            currentDate.get(Calendar.MONTH),
            currentDate.get(Calendar.DAY_OF_MONTH)
        )
        val storedStart = filterState?.startDate ?: ""
        if (isStartDate) {
            // A start date can be today or earlier, never in the future.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            datePickerDialog.show()
        } else {
            // The end picker needs a start stored in filterState; the shown text is not checked.
            if (storedStart.isNotEmpty()) {
                val startDateMillis = try {
                    // The stored start must be in dd/MM/yyyy form; if parsing fails or gives null,
                    // the minimum falls back to now, so with the maximum also now only today can
                    // be picked.
                    SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(storedStart)?.time ?: System.currentTimeMillis()
                } catch (e: Exception) {
                    System.currentTimeMillis()
                }
                // The minimum keeps the end date on or after the start date.
                datePickerDialog.datePicker.minDate = startDateMillis
                datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
                datePickerDialog.show()
            } else {
                showToast(activity, activity.getString(R.string.please_select_start_date))
            }
        }
    }

    internal fun updateApplyButton() {
        // hasDates is true when either date is set and is used only for hiding reset.
        val hasDates = !filterState?.startDate.isNullOrEmpty() || !filterState?.endDate.isNullOrEmpty()
        val hasFilters = selectedTypes.isNotEmpty()
        // Apply is enabled when both dates are set or any type is chosen; a start date alone with
        // no types leaves it disabled.
        binding.applyButton.isEnabled =
            (!filterState?.startDate.isNullOrEmpty() && !filterState?.endDate.isNullOrEmpty()) || hasFilters
        // This only hides reset when nothing is left to clear; it never shows it.
        if (!hasDates && !hasFilters) {
            binding.resetButton.setGone()
        }
    }
}
