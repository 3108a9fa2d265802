/*
 * Contract for formatting a Date and reading the 24-hour clock setting, both per Context.
 */
package com.app.velvilix.conversation.main.utils

import android.content.Context
import java.util.Date

interface DateInterface {
    fun format(date: Date, context: Context): String
    fun is24HourFormat(context: Context): Boolean
}
