/*
 * Builds a media file name from a prefix chosen by type, a date-hour stamp, the app flag and a
 * minute-second-millisecond stamp.
 */
package com.app.velvilix.conversation.main.utils

import app.util4.ignoreStringCompanion
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object FileNameUtils {
    private const val PRE_FIX_IMAGE = "IMG"
    private const val PRE_FIX_VIDEO = "VID"
    private const val PRE_FIX_FILE = "FILE"
    private const val APP_FLAG = "CM"
    private const val TIME_FORMAT = "_yyyyMMddhh-mm_ss_SSS"

    fun constructFileName(type: String): String {
        // The checks run in order, so a type containing both "Images" and "Videos" gets the image
        // prefix.
        val prefix = when {
            type.contains("Images") -> PRE_FIX_IMAGE
            type.contains("Videos") -> PRE_FIX_VIDEO
            else -> PRE_FIX_FILE
        }

        val dateTimeStamp = SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH)
            .format(Calendar.getInstance().time)

        // The pattern holds a single "-" literal, and the English locale gives digits only. The
        // split therefore always yields "_yyyyMMddhh" and "mm_ss_SSS", and index 1 exists.
        val dateTimeParts = dateTimeStamp.split("-")
        val timeStamp = dateTimeParts[1]
            .replace("_", String.ignoreStringCompanion())
        return prefix + dateTimeParts[0] + "_" + APP_FLAG + timeStamp
    }
}
