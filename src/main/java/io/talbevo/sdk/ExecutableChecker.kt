/*
 * Decides whether a device is rooted by starting two commands built from RootDetectionConstants.
 * The first command is suStoragePath with tvName as its argument. If it prints a non-empty first
 * line, the answer is true. The second command, tvName alone, decides only when the first prints
 * nothing, or fails with a message that names its own command.
 */
package io.talbevo.sdk

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ExecutableChecker {
    @JvmStatic
    fun isDeviceRooted(): Boolean {
        val list1 = listOf(RootDetectionConstants.suStoragePath) + RootDetectionConstants.tvName

        val processBuilder = ProcessBuilder(list1)
        try {
            val process = processBuilder.start()
            try { if (hasProcessOutput(process = process)) return true } finally { process.destroy() }
        } catch (e: Exception) {
            val errorMessage = e.message
            // Only an exception whose message contains the space-joined command falls through to
            // the second check. A null message or any other message returns true.
            if (errorMessage == null || !errorMessage.contains(list1.joinToString(" "))) return true
        }

        val list2 = listOf(RootDetectionConstants.tvName)
        val processBuilder2 = ProcessBuilder(list2)
        try {
            val process = processBuilder2.start()
            try { return hasProcessOutput(process = process) } finally { process.destroy() }
        } catch (e: Exception) {
            val errorMessage2 = e.message
            if (errorMessage2 == null || !errorMessage2.contains(list2.joinToString(" "))) {
                return true
            }
            return false
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun hasProcessOutput(process: Process): Boolean {
        val readerIn = BufferedReader(InputStreamReader(process.inputStream))
        val line = readerIn.use { it.readLine() }
        // Only the first line is read. End of output (null) and an empty line both give false.
        return if (line == null) false else line.isNotEmpty()
    }
}
