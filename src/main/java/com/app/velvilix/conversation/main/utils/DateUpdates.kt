/*
 * Implements DateInterface with Android's DateFormat, following the device's date format and its
 * 24-hour setting.
 */
package com.app.velvilix.conversation.main.utils

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

class DateUpdates : DateInterface {
    override fun is24HourFormat(context: Context): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    override fun format(date: Date, context: Context): String {
        // getDateFormat gives a date-only format, so the time of day is not part of the result.
        return DateFormat
            .getDateFormat(context)
            .format(date)
    }
}
