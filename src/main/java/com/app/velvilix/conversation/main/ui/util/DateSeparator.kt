package com.app.velvilix.conversation.main.ui.util

import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.UIHelper
import java.util.Calendar

/**
 * The day rows of a chat: before the first message of each day the list gets a row of type 103
 * (the adapter's date separator) whose chatTimeHeader reads "Today", "Yesterday" or the date.
 * The rows the list adds itself (headers, indicators: types 101-107) start no day.
 */
object DateSeparator {

    fun addAll(messages: MutableList<Message>) {
        val context = VelvilixApp.instance
        var lastDay: Long = -1
        var i = 0
        while (i < messages.size) {
            val message = messages[i]
            if (message.type in 101..107) {
                i++
                continue
            }
            val day = startOfDay(message.timeSent)
            if (day != lastDay) {
                lastDay = day
                val separator = Message()
                separator.type = 103
                separator.setTime(day)
                separator.uuid = "date_separator_$day"
                separator.chatTimeHeader = header(context, message.timeSent)
                messages.add(i, separator)
                i++
            }
            i++
        }
    }

    private fun header(context: android.content.Context, time: Long): String {
        val today = startOfDay(System.currentTimeMillis())
        return when (startOfDay(time)) {
            today -> context.getString(R.string.today)
            startOfDay(today - 1) -> context.getString(R.string.yesterday)
            else -> UIHelper.formatDateWithSlashFormat(context, time)
        }
    }

    private fun startOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
