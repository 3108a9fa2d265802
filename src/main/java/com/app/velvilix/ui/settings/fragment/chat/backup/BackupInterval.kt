/*
 * Backup frequencies in milliseconds: -1 means never, 0 on tap, and MONTHLY is 30 days.
 */
package com.app.velvilix.ui.settings.fragment.chat.backup

enum class BackupInterval(var interval: Long) {
    //in millis
    NEVER(-1L),
    ON_TAP(0L),
    DAILY(86400000L),
    WEEKLY(604800000L),
    MONTHLY(2592000000L);

    companion object {
        /**
         * Returns the matching ordinal, or null when no constant's interval equals the value
         * exactly.
         */
        fun indexOfInterval(interval: Long): Int? {
            return values().find { it.interval == interval }?.ordinal
        }
    }
}
