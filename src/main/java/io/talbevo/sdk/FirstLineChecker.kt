package io.talbevo.sdk

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

/**
 * Reports whether a string holds more than one line.
 */
object FirstLineChecker {
    /*
    This method checks if the string provided is multiline
    It will bring the head of the string and read the first line and check if it is different
    than the string
     */
    fun isMultiLine(str: String): Boolean {
        // Conversion uses the platform default charset on both sides, so the text round trips
        // unchanged.
        val inputStream = ByteArrayInputStream(str.toByteArray())
        val reader = InputStreamReader(inputStream)
        return BufferedReader(reader).use {
            val s = it.readLine() // read a single line
            // An empty string gives null and counts as single-line; "a\nb" reads "a", which
            // differs, so it is multiline.
            s != null && s != str
        }
    }
}
