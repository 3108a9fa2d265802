/*
 * Puts date-heading strings into a mixed list of attachments, documents, links and messages. Each
 * item's timeSent is turned into a period label, and the label is inserted just before the first
 * item that produces it, so the list can be shown in groups.
 */
package com.app.velvilix.conversation.main.ui.contactdetails

import app.util4.ignoreStringCompanion
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.contactdetails.documents.DocumentItemData
import com.app.velvilix.conversation.main.ui.contactdetails.links.LinksItemData
import com.app.velvilix.conversation.main.ui.util.Attachment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateSeparator {

    private fun addDateSeparatorInList(list: List<Any>): ArrayList<Any> {
        val arrayList = ArrayList<Any>()

        // Holds the labels already written, so each heading appears at most once.
        val messageCategoryList = ArrayList<String>()

        for (i in list) {

            String.ignoreStringCompanion()

            val msgDate = when (i) {
                is Attachment -> convertDateToString(Date(i.timeSent))
                is DocumentItemData -> convertDateToString(Date(i.timeSent))
                is LinksItemData -> convertDateToString(Date(i.timeSent))
                is Message -> convertDateToString(Date(i.timeSent))
                else -> ""
            }




            // Headings follow first appearance and the list is not sorted. Items labelled March,
            // February, March give [March, a, February, b, c], which places c after the February
            // heading.
            if (messageCategoryList.contains(msgDate))
                arrayList.add(i)
            else {
                messageCategoryList.add(msgDate)
                arrayList.add(msgDate)
                arrayList.add(i)
            }
        }
        return arrayList

    }

    /**
     * Both calendars and both formatters are created on every call, and now is read each time, so
     * labels depend on when the list is built.
     */
    private fun convertDateToString(date: Date): String {
        val monthYear = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH)
        val months = SimpleDateFormat("MMMM", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        val now = Calendar.getInstance()
        calendar.time = date
        now.time = Date()

        // An item from the current month gets the localized this-month string. An earlier month of
        // the current year gives the English month name, for example "March". Any other year gives
        // the month name followed by the four-digit year.
        return when {
            calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH) -> {

                VelvilixApp.instance.getString(R.string.this_month)
            }

            calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) -> months.format(date)
            else -> monthYear.format(date)

        }


    }

    fun groupDateIntoList(list: List<Any>): ArrayList<Any> {
        return addDateSeparatorInList(list)
    }

}
