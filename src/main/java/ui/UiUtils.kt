package ui

import android.widget.Button
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the schedule date-time sheet (scheduled_message_date_time_layout), looked up by
 * DateTimePickerManager.show.
 */
class UiUtils(
    val rootView: ConstraintLayout,
    val button: Button,
    val dayPicker: NumberPicker,
    val hourPicker: NumberPicker,
    val minutePicker: NumberPicker,
    val amText: AppCompatTextView,
    val pmText: AppCompatTextView,
)
