package com.app.velvilix.conversation.main.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.call.bridge.MissedCallNotifier
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MucOptions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Texts the screens show for messages, contacts and times: readable dates and durations, the
 * sender's name, file sizes and the preview of a message.
 */
object UIHelper {
    private const val MAX_PREVIEW_LENGTH = 256
    private val JID_PATTERN = Regex("[\\w.+-]+@[\\w.-]+(/[\\w.-]+)?")

    /** A timestamp as "yyyy-MM-dd HH:mm:ss.SSS", the form the call logs record. */
    @JvmStatic
    fun getDateTimeFromMillis(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date(millis))

    /** "You" for the user's own messages, else the sender's name. */
    @JvmStatic
    fun getMessageDisplayName(message: Message): String {
        if (message.status != 0) {
            return ContextCompat.getString(appContext(), R.string.you)
        }
        return message.contact?.displayName ?: message.counterpart?.local ?: message.counterpart?.toString() ?: ""
    }

    @JvmStatic
    fun getMessageUserNameForExportChat(message: Message): String = getMessageDisplayName(message)

    /** The clock time for today's messages, "Yesterday" for yesterday's, else the date. */
    @JvmStatic
    fun customTimeForChat(context: Context, time: Long): String {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        return when {
            sameDay(now, then) -> SimpleDateFormat(returnHourFormatText(context), Locale.getDefault()).format(Date(time))
            sameDay(now.apply { add(Calendar.DAY_OF_YEAR, -1) }, then) -> context.getString(R.string.yesterday)
            else -> formatDateWithSlashFormat(context, time)
        }
    }

    /** "Just now" within a minute, else as [customTimeForChat]. */
    @JvmStatic
    fun readableTimeDifference(context: Context, time: Long): String {
        if (System.currentTimeMillis() - time < 60_000L) {
            return context.getString(R.string.just_now)
        }
        return customTimeForChat(context, time)
    }

    @JvmStatic
    fun getReadableTimeDifference(context: Context, time: Long): String = readableTimeDifference(context, time)

    /** The date and the clock time, as the message info screen shows them. */
    @JvmStatic
    fun getReadableTimeForMessageInfo(context: Context?, time: Long): String {
        val hours = if (context != null) returnHourFormatText(context) else "HH:mm"
        return SimpleDateFormat("dd MMM yyyy, $hours", Locale.getDefault()).format(Date(time))
    }

    /** A call's length from start to end, as "m:ss" or "h:mm:ss". */
    @JvmStatic
    fun getTimeDifference(start: Long, end: Long): String {
        val seconds = ((end - start) / 1000L).coerceAtLeast(0L)
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%d:%02d", m, s)
    }

    @JvmStatic
    fun timestampToDate(timestamp: Long): String =
        SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.getDefault()).format(Date(timestamp))

    /** The date and time an exported chat line starts with. */
    @JvmStatic
    fun timestampToDateNew(timestamp: Long): String =
        SimpleDateFormat("dd/MM/yy, h:mm a", Locale.getDefault()).format(Date(timestamp))

    @JvmStatic
    fun timeToFormattedDate(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun formatDateWithSlashFormat(context: Context?, time: Long): String =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(time))

    /** "Online" while the contact is active, else when it was last seen. */
    @JvmStatic
    fun lastseen(context: Context, active: Boolean, lastseen: Long): String {
        if (active) {
            return context.getString(R.string.online)
        }
        if (lastseen <= 0L) {
            return ""
        }
        return context.getString(R.string.last_seen_at, customTimeForChat(context, lastseen))
    }

    /** The jids a status message's body names, in their order. */
    @JvmStatic
    fun getJidArray(body: String?): List<String> =
        if (body == null) emptyList() else JID_PATTERN.findAll(body).map { it.value }.toList()

    /** A status message's body with each jid it names shown as its user part. */
    @JvmStatic
    fun getUpdatedMessage(body: String?, context: Context?): String =
        body?.replace(JID_PATTERN) { it.value.substringBefore('@') } ?: ""

    @JvmStatic
    fun getModifiedChangeNumberMessage(message: Message, context: Context): String =
        context.getString(R.string.changed_number_message, getUpdatedMessage(message.body, context))

    @JvmStatic
    fun getSecurityCodeChangedMessage(message: Message, context: Context?): String =
        ContextCompat.getString(context ?: appContext(), R.string.security_code_changed_message)
            .format(getMessageDisplayName(message))

    /** At most [MAX_PREVIEW_LENGTH] characters, on one line. */
    @JvmStatic
    fun shorten(input: CharSequence?): String {
        val text = input?.toString()?.replace('\n', ' ') ?: return ""
        return if (text.length > MAX_PREVIEW_LENGTH) text.substring(0, MAX_PREVIEW_LENGTH) else text
    }

    @JvmStatic
    fun getDisplayName(user: MucOptions.User): String =
        user.name?.takeIf { it.isNotEmpty() } ?: user.fullJid?.resource ?: user.fullJid?.local ?: ""

    /**
     * The preview text of a message and whether it is shown in italics (files and status
     * messages).
     */
    @JvmStatic
    fun getMessagePreview(context: Context, message: Message, textColor: Int, prefix: String?): Pair<String, Boolean> {
        if (message.isFileOrImage) {
            return Pair(message.mediaCaption?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.msg_file), true)
        }
        val body = shorten(message.body)
        return Pair(if (prefix != null) "$prefix$body" else body, false)
    }

    /** The reply field's hint; without a conversation (a missed call's reply) the name is left empty. */
    @JvmStatic
    fun getMessageHint(context: Context, conversation: Conversation?): String =
        context.getString(R.string.send_message_to, conversation?.name.orEmpty())

    /**
     * The text with its first [boldEnd] characters in the bold typeface and the rest in the
     * regular one.
     */
    @JvmStatic
    fun getCustomSpannableString(
        fullText: String, regular: Typeface?, bold: Typeface?, textColorRes: Int, backgroundColorRes: Int,
        boldEnd: Int, context: Context
    ): SpannableString {
        val spannable = SpannableString(fullText)
        val end = boldEnd.coerceIn(0, fullText.length)
        spannable.setSpan(StyleSpan(bold?.style ?: Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(regular?.style ?: Typeface.NORMAL), end, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @JvmStatic
    fun getDateFromString(date: String, pattern: String): Date? =
        try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(date)
        } catch (e: java.text.ParseException) {
            null
        }

    /** A date read in the given time zone and written in the device's one. */
    @JvmStatic
    fun convertDateAsPerTimeZone(date: String?, timeZone: String, input: SimpleDateFormat, output: SimpleDateFormat): String {
        if (date == null) {
            return ""
        }
        input.timeZone = TimeZone.getTimeZone(timeZone)
        val parsed = try {
            input.parse(date)
        } catch (e: java.text.ParseException) {
            null
        } ?: return date
        output.timeZone = TimeZone.getDefault()
        return output.format(parsed)
    }

    /** "HH:mm" when the device uses the 24-hour clock, else "hh:mm a". */
    @JvmStatic
    fun returnHourFormatText(context: Context): String =
        if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"

    @JvmStatic
    fun returnIs24HourFormat(context: Context, date: Date): String =
        SimpleDateFormat(returnHourFormatText(context), Locale.getDefault()).format(date)

    /** The time two months before now, in milliseconds. */
    @JvmStatic
    fun getTimeTwoMonthsAgo(): Long = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }.timeInMillis

    @JvmStatic
    fun filesizeToString(size: Long): String = when {
        size > 1_048_576L -> String.format(Locale.getDefault(), "%.1f MiB", size / 1_048_576.0)
        size >= 1024L -> String.format(Locale.getDefault(), "%d KiB", size / 1024)
        else -> String.format(Locale.getDefault(), "%d B", size)
    }

    @JvmStatic
    fun fileSizeToStringWithAccuracy(context: Context?, size: Long): String = when {
        size > 1_048_576L -> String.format(Locale.getDefault(), "%.2f MB", size / 1_048_576.0)
        size >= 1024L -> String.format(Locale.getDefault(), "%.2f KB", size / 1024.0)
        else -> String.format(Locale.getDefault(), "%d B", size)
    }

    /** A missed call from this jid: the notification the missed-call notifier shows for it. */
    @JvmStatic
    fun showMissedCallNotification(fromJid: String?, sessionId: String?, message: Message?, callType: Int) {
        MissedCallNotifier.showMissedCallNotification(fromJid, callType, message?.contact?.displayName, false, false, 40)
    }

    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    private fun appContext(): Context = com.app.velvilix.VelvilixApp.instance
}
