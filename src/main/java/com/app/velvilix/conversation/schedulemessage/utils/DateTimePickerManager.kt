/*
 * Shows a bottom-sheet picker with a day offset (0 to 30), a 12-hour hour and minute, and an AM/PM
 * choice, and reports the chosen moment to a DateTimePickerListener as epoch milliseconds. show
 * inflates the layout, builds the binding and wires the listeners. Each picker change, and each
 * meridian tap on the current day, is checked by validateTime and rolled back or ignored if it
 * lies in the past; updateButtonText then refreshes the button label and stores the choice in
 * selectedScheduleTime. On the button click, isSelectedTimeExpired checks that string again: a
 * past time opens a non-cancelable dialog that can call show again, otherwise getSelectedDate
 * turns it into milliseconds for the listener. binding, selectedMeridian and selectedScheduleTime
 * are shared mutable state, so show must run before any other method, and dialogManager must be
 * set before a past time can be reported.
 */
package com.app.velvilix.conversation.schedulemessage.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.velvilix.R
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.call.bridge.DialogManager
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import app.log.Logger2
import ui.UiUtils
import android.view.View
import androidx.viewbinding.ViewBindings
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateTimePickerManager {
    /**
     * US-locale text such as "Jan 05 3:7 PM" (day, unpadded hour and minute, meridian name). It is
     * written only by updateButtonText and parsed by getSelectedDate and isSelectedTimeExpired.
     */
    private var selectedScheduleTime: String = ""
    /**
     * Last value handed to the listener, after the DELTA_TIME correction.
     */
    private var selectedScheduleTimeInMills: Long = 0L
    /**
     * Assigned in show, so any method that reads it before show runs throws.
     */
    private lateinit var binding: UiUtils
    /**
     * Holds Meridian.AM.name or Meridian.PM.name, matching the "aa" output of SimpleDateFormat in
     * Locale.US.
     */
    private var selectedMeridian: String = ""

    /**
     * Must be assigned by the owner before the past-time dialog is needed; otherwise reading this
     * lateinit throws.
     */
    lateinit var dialogManager: DialogManager

    init {
        String.ignoreStringCompanion()
    }

    /**
     * The names double as the parse and format text for the "aa" pattern in Locale.US.
     */
    enum class Meridian {
        AM, PM
    }

    /**
     * Formats the target day as "MMM dd" in the given locale from now plus one minute plus whole
     * days. For example, an offset of 2 at 14:00 gives the date two days ahead; the zero branch is
     * the same formula with no days added.
     */
    private fun getDayValue(dayPickerValue: Int, locale: Locale): String {
        return if (dayPickerValue == 0) SimpleDateFormat(
            "MMM dd", locale)
            .format(System.currentTimeMillis() + 60 * 1000)
        else SimpleDateFormat(
            "MMM dd",
            locale
        ).format(System.currentTimeMillis() + (60 * 1000) + dayPickerValue * 86400000L)
    }

    /**
     * Converts the stored selection to epoch milliseconds by prefixing a year and parsing the text
     * with the same pattern that wrote it.
     */
    private fun getSelectedDate(dayPickerValue: Int): Long {
        val scheduledTime = System.currentTimeMillis() + 60 * 1000 + dayPickerValue * 86400000L
        // The year comes from the target day rather than from today, so an offset that crosses
        // into January parses in the new year.
        val currentYearString = SimpleDateFormat("yyyy", Locale.US)
            .format(scheduledTime)

        val simpleDateFormat = SimpleDateFormat(
            "yyyy MMM dd hh:mm aa",
            Locale.US
        )

        // If the parse yields null, the fallback is the raw target instant, which is now plus one
        // minute plus the day offset.
        var selectedDate = simpleDateFormat.parse(currentYearString + " " + selectedScheduleTime)
        if (selectedDate == null) selectedDate = Date(scheduledTime)
        var selectedTimeInMills = selectedDate.time
        // Worked numbers: a DELTA_TIME of 90000 moves the result 90 seconds earlier, while 30000
        // or -30000 leaves it untouched.
        XmppConnectionService.DELTA_TIME.apply {
            /**
             * A deviation of less than a minute is not applied.
             * */
            if ((this >= 60 * 1000) || (this <= -60 * 1000))
                selectedTimeInMills -= XmppConnectionService.DELTA_TIME
        }
        return selectedTimeInMills
    }

    /**
     * Returns true when the current minute is strictly after the stored selection. A selection
     * equal to the current minute therefore counts as not expired.
     */
    private fun isSelectedTimeExpired(dayPickerValue: Int): Boolean {
        val scheduledTime = System.currentTimeMillis() + 60 * 1000 + dayPickerValue * 86400000L
        val currentYearString = SimpleDateFormat("yyyy", Locale.US)
            .format(scheduledTime)

        val simpleDateFormat = SimpleDateFormat(
            "yyyy MMM dd hh:mm aa",
            Locale.US
        )

        val selectedDate = simpleDateFormat.parse(currentYearString + " " + selectedScheduleTime)
        // Formatting and reparsing drops seconds and milliseconds, so 3:07:45 compares as 3:07.
        val currentTime = simpleDateFormat.parse(
            simpleDateFormat.format(
                System.currentTimeMillis()
            )
        )
        // A null current time is treated as not expired.
        return currentTime?.after(selectedDate) ?: false
    }

    /**
     * Colors only the label matching the meridian of currentTime; the other label keeps the color
     * it already has.
     */
    private fun setCurrentTimeMeridian(currentTime: Long, context: Context) {
        val isAMS = SimpleDateFormat("aa", Locale.US).format(
            currentTime
        ).equals(Meridian.AM.name, ignoreCase = true)

        selectedMeridian = if (isAMS) {
            binding.amText.setTextColor(ContextCompat.getColor(context, R.color.schedule_meridian_selected))
            Meridian.AM.name
        } else {
            binding.pmText.setTextColor(ContextCompat.getColor(context, R.color.schedule_meridian_selected))
            Meridian.PM.name
        }
    }

    /**
     * Uses reflection to reach NumberPicker's private input EditText and remove its input filters.
     * If the field is absent or inaccessible, the failure is only logged and the picker keeps its
     * default filters.
     */
    @SuppressLint("PrivateApi")
    private fun setInitialValueForDayPicker(dateTimePickerBinding: UiUtils) {
        try {
            val method: Field = NumberPicker::class.java.getDeclaredField("mInputText")
            method.isAccessible = true
            val dayPickerInputText: EditText = method.get(dateTimePickerBinding.dayPicker) as EditText
            dayPickerInputText.filters = arrayOfNulls<InputFilter>(0)
        } catch (e: Exception) {
            Logger2.warning(simpleTagName(), "failed to set initial value for day picker")
        }
    }

    /**
     * On the current day, a tap is accepted only if the picker time under the tapped meridian is
     * still in the future. For example, at 2:30 PM with 10:00 selected, tapping AM builds "… 10:0
     * AM", fails validateTime and leaves PM in place.
     */
    private fun setTimeMeridianClickListeners(context: Context, currentTime: Long) {
        binding.amText.setOnClickListener {
            val isToday = binding.dayPicker.value == 0
            val amTextView = binding.amText
            val pmTextView = binding.pmText

            if (isToday) {
                if (validateTime(
                        "${SimpleDateFormat("MMM dd", Locale.US).format(currentTime)} ${binding.hourPicker.value}:${binding.minutePicker.value} ${Meridian.AM.name}",
                        binding.dayPicker.value
                    )
                ) {
                    amTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.schedule_meridian_selected
                        )
                    )
                    pmTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.schedule_meridian_unselected
                        )
                    )
                    selectedMeridian = Meridian.AM.name
                }
            } else {
                // For later days, no validation is done and the tap is always accepted.
                amTextView.setTextColor(ContextCompat.getColor(context, R.color.schedule_meridian_selected))
                pmTextView.setTextColor(ContextCompat.getColor(context, R.color.schedule_meridian_unselected))
                selectedMeridian = Meridian.AM.name
            }
            // Runs even when the tap was rejected, so the label and selectedScheduleTime are
            // rewritten with the unchanged meridian.
            updateButtonText(binding, selectedMeridian, context)
        }

        binding.pmText.setOnClickListener {
            val isToday = binding.dayPicker.value == 0
            val amTextView = binding.amText
            val pmTextView = binding.pmText

            if (isToday) {
                if (validateTime(
                        "${SimpleDateFormat("MMM dd", Locale.US).format(currentTime)} ${binding.hourPicker.value}:${binding.minutePicker.value} ${Meridian.PM.name}",
                        binding.dayPicker.value
                    )
                ) {
                    pmTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.schedule_meridian_selected
                        )
                    )
                    amTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.schedule_meridian_unselected
                        )
                    )
                    selectedMeridian = Meridian.PM.name
                }
            } else {
                pmTextView.setTextColor(ContextCompat.getColor(context, R.color.schedule_meridian_selected))
                amTextView.setTextColor(ContextCompat.getColor(context, R.color.schedule_meridian_unselected))
                selectedMeridian = Meridian.PM.name
            }
            updateButtonText(binding, selectedMeridian, context)
        }
    }

    /**
     * One shared listener serves all three pickers. It rebuilds the full candidate time from their
     * current values plus selectedMeridian, so a change on any wheel is checked against the whole
     * selection.
     */
    private fun setValueChangedListeners(context: Context) {
        val onValueChangeListener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
            /**
             * date validation
             * */
            val selectedDate =
                "${getDayValue(binding.dayPicker.value, Locale.US)} ${binding.hourPicker.value}:${binding.minutePicker.value}".plus(
                    " $selectedMeridian"
                )

            // A past candidate snaps the moved wheel back. For example, today at 3:20 PM with
            // minute 10, scrolling the hour from 4 to 3 gives "3:10 PM" and returns the hour to 4.
            if (!validateTime(
                    selectedDate,
                    binding.dayPicker.value
                ) && picker != null
            ) picker.value = oldVal

            updateButtonText(binding, selectedMeridian, context)
        }

        binding.hourPicker.setOnValueChangedListener(onValueChangeListener)
        binding.dayPicker.setOnValueChangedListener(onValueChangeListener)
        binding.minutePicker.setOnValueChangedListener(onValueChangeListener)
    }

    /**
     * Requires dialogManager to be set. The dialog cannot be cancelled, so the user leaves it
     * through its buttons.
     */
    private fun showSelectedTimeInPastDialog(
        context: Context,
        dateTimePickerListener: DateTimePickerListener
    ) {
        String.ignoreStringCompanion()
        dialogManager.showMessageDialog(
            context,
            "",
            context.getString(R.string.selected_time_in_past),
            listener = object : DialogManager.DialogButtonListener {
                override fun onPositiveButtonClicked() {
                    // Reopens a fresh sheet, reset to the current time, that reports to the same
                    // listener.
                    show(context, dateTimePickerListener)
                }

                override fun onNegativeButtonClicked() {}

                override fun onNeutralButtonClicked() {}

                override fun onDialogDismissed() {}
            },
            isCancelable = false
        )
    }

    /**
     * Writes a localized label for display, but stores a US-locale copy, because the parsing
     * methods use a Locale.US pattern.
     */
    private fun updateButtonText(binding: UiUtils, meridian: String, context: Context) {
        // Offset 0 uses the lowercased today string; any other offset uses the tomorrow string
        // followed by the date in the default locale.
        val dayPickerSelectedValue = if (binding.dayPicker.value == 0)
            context.getString(R.string.today).lowercase(Locale.ROOT)
        else context.getString(R.string.tomorrow).plus(
            " ${getDayValue(binding.dayPicker.value, Locale.getDefault())}"
        )

        val selectedMeridian: String = if (meridian == Meridian.AM.name)
            context.getString(R.string.am)
        else context.getString(R.string.pm)

        /* Format the text to ensure it's always two digits for better readability */
        val selectedHourTextArabic: String = String.format("%02d", binding.hourPicker.value)
        val selectedMinuteTextArabic: String = String.format("%02d", binding.minutePicker.value)

        binding.button.text = context.getString(
            R.string.scheduleSettingsTimeTV,
            dayPickerSelectedValue,
            selectedHourTextArabic,
            selectedMinuteTextArabic,
            selectedMeridian
        )

        // Hour and minute stay unpadded here, for example hour 3 and minute 7 become "3:7".
        // SimpleDateFormat still parses this because the fields are separated by ':'.
        selectedScheduleTime = "${getDayValue(binding.dayPicker.value, Locale.US)} ${binding.hourPicker.value}:${binding.minutePicker.value}".plus(
            " $meridian"
        )/* saving the selected schedule time*/
    }

    /**
     * Returns true only when the current time, cut to the minute, is strictly before the
     * candidate. A candidate in the current minute is rejected.
     */
    private fun validateTime(selectedTime: String, dayPickerValue: Int): Boolean {
        /**
         * the selected time is valid only if it is after the current time
         * */
        val scheduledTime = System.currentTimeMillis() + 60 * 1000 + dayPickerValue * 86400000L
        val currentYearString = SimpleDateFormat("yyyy", Locale.US)
            .format(scheduledTime)
        val simpleDateFormat = SimpleDateFormat(
            "yyyy MMM dd hh:mm aa",
            Locale.US
        )
        val selectedDate = simpleDateFormat.parse(currentYearString + " " + selectedTime)
        // Dropping seconds through a format-and-parse round trip makes the comparison
        // minute-granular.
        val currentTime = simpleDateFormat.parse(
            simpleDateFormat.format(Date())
        )
        // A null current time makes the candidate invalid.
        val isSelectedDateValid = if (currentTime != null) Date(currentTime.time).before(
            selectedDate
        ) else false

        return isSelectedDateValid
    }

    /**
     * Each call inflates a new view and replaces binding, so listeners from an earlier sheet no
     * longer drive shared state.
     */
    fun show(context: Context, dateTimePickerListener: DateTimePickerListener) {
        // The start time is one minute ahead: at 3:07:40 the wheels open on 03 and 08, with the
        // meridian of that instant.
        val currentTimeInMilliseconds = System.currentTimeMillis() + 60 * 1000

        val view = LayoutInflater.from(context)
            .inflate(R.layout.scheduled_message_date_time_layout, null, false)

        // Fails with the name of the first required view missing from the layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // Any missing view aborts show through missingView before the binding or dialog is
        // created.
        val sendButton = ViewBindings.findChildViewById<View>(view, R.id.button) as Button?
            ?: missingView(R.id.button)
        val dayPicker = ViewBindings.findChildViewById<View>(view, R.id.dayPicker) as NumberPicker?
            ?: missingView(R.id.dayPicker)
        val hourPicker = ViewBindings.findChildViewById<View>(view, R.id.hourPicker) as NumberPicker?
            ?: missingView(R.id.hourPicker)
        val minutePicker = ViewBindings.findChildViewById<View>(view, R.id.minutePicker) as NumberPicker?
            ?: missingView(R.id.minutePicker)
        val amTimeTextView = ViewBindings.findChildViewById<View>(view, R.id.am_text) as AppCompatTextView?
            ?: missingView(R.id.am_text)
        // These labels and the title are looked up only to check that they exist; their values are
        // not kept.
        ViewBindings.findChildViewById<View>(view, R.id.schedule_label_day) as AppCompatTextView?
            ?: missingView(R.id.schedule_label_day)
        ViewBindings.findChildViewById<View>(view, R.id.schedule_label_hour) as AppCompatTextView?
            ?: missingView(R.id.schedule_label_hour)
        ViewBindings.findChildViewById<View>(view, R.id.schedule_label_minute) as AppCompatTextView?
            ?: missingView(R.id.schedule_label_minute)
        val pmTimeTextView = ViewBindings.findChildViewById<View>(view, R.id.pm_text) as AppCompatTextView?
            ?: missingView(R.id.pm_text)
        ViewBindings.findChildViewById<View>(view, R.id.schedule_title) as AppCompatTextView?
            ?: missingView(R.id.schedule_title)

        // The root view must be a ConstraintLayout, or this cast throws.
        binding = UiUtils(
            view as ConstraintLayout,
            sendButton,
            dayPicker,
            hourPicker,
            minutePicker,
            amTimeTextView,
            pmTimeTextView
        )
        // The formatter only changes what the wheel shows; the value stays the day offset that the
        // other methods read.
        dayPicker.setFormatter { dayOffset ->
            if (dayOffset == 0) context.getString(R.string.today)
            else {   // Assume "Today" is the base date
                Calendar.getInstance().timeInMillis = currentTimeInMilliseconds
                // Add the day offset
                SimpleDateFormat("MMM dd", Locale.getDefault())
                    .format(currentTimeInMilliseconds + (dayOffset * 86400000L))
            }
        }

        // Offsets 0 to 30 without wrapping, so scrolling down from today cannot reach day 30.
        dayPicker.minValue = 0
        dayPicker.maxValue = 30
        dayPicker.wrapSelectorWheel = false

        hourPicker.minValue = 1
        hourPicker.maxValue = 12
        val hour =
            SimpleDateFormat("hh", Locale.US).format(
                currentTimeInMilliseconds
            )
        // The "hh" pattern yields 01 to 12, which fits the 1 to 12 range set just above.
        hourPicker.value = Integer.parseInt(hour)
        hourPicker.setFormatter { value -> String.format("%02d", value) }

        minutePicker.minValue = 0
        minutePicker.maxValue = 59
        val minutes =
            SimpleDateFormat("mm", Locale.US).format(
                currentTimeInMilliseconds
            )
        minutePicker.value = Integer.parseInt(minutes)
        minutePicker.setFormatter { value -> String.format("%02d", value) }

        // The order matters: the meridian must be set before updateButtonText runs, and that call
        // fills selectedScheduleTime before the send button can be tapped.
        setValueChangedListeners(context)
        setCurrentTimeMeridian(currentTimeInMilliseconds, context)
        setTimeMeridianClickListeners(context, currentTimeInMilliseconds)
        updateButtonText(binding, selectedMeridian, context)
        setInitialValueForDayPicker(binding)

        val bottomSheetDialog = BottomSheetDialog(context, R.style.DialogStyle)
        bottomSheetDialog.setContentView(binding.rootView)
        bottomSheetDialog.show()

        binding.button.setOnClickListener {
            // The button re-checks the time, since the minute may have passed while the sheet was
            // open.
            if (isSelectedTimeExpired(binding.dayPicker.value)) {
                showSelectedTimeInPastDialog(context, dateTimePickerListener)
                bottomSheetDialog.dismiss()
            } else {
                bottomSheetDialog.dismiss()

                /**
                 * calculating the selected date in milliseconds*/
                selectedScheduleTimeInMills = getSelectedDate(binding.dayPicker.value)
                // The sheet is already dismissed when the listener receives the milliseconds.
                dateTimePickerListener.onSendButtonClicked(selectedScheduleTimeInMills)
            }
        }
    }

    /**
     * Receives epoch milliseconds that getSelectedDate has corrected by DELTA_TIME when that
     * offset is a minute or more.
     */
    interface DateTimePickerListener {
        fun onSendButtonClicked(scheduledTime: Long)
    }
}
