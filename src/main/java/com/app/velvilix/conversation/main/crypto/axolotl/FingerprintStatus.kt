/*
 * Part of the stand-in for the app's OMEMO (axolotl) engine: the trust state of a key fingerprint
 * as the identities table stores it (columns trust, active, last_activation).
 */
package com.app.velvilix.conversation.main.crypto.axolotl

import android.content.ContentValues
import android.database.Cursor

data class FingerprintStatus(
    val trust: Trust,
    val active: Boolean,
    val lastActivation: Long
) {
    enum class Trust {
        UNDECIDED, UNTRUSTED, TRUSTED, VERIFIED, VERIFIED_X509
    }

    fun toContentValues(): ContentValues = ContentValues().apply {
        put("trust", trust.toString())
        put("active", if (active) 1 else 0)
        put("last_activation", lastActivation)
    }

    companion object {
        /** Reads the trust, active and last_activation columns; null when the trust is unknown. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): FingerprintStatus? {
            val trust = try {
                Trust.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("trust")))
            } catch (e: Exception) {
                return null
            }
            return FingerprintStatus(
                trust,
                cursor.getInt(cursor.getColumnIndexOrThrow("active")) > 0,
                cursor.getLong(cursor.getColumnIndexOrThrow("last_activation"))
            )
        }

        /** An active key, trusted or not as the user chose; undecided when no choice was made. */
        @JvmStatic
        fun createActive(trusted: Boolean?): FingerprintStatus = FingerprintStatus(
            when (trusted) {
                true -> Trust.TRUSTED
                false -> Trust.UNTRUSTED
                null -> Trust.UNDECIDED
            },
            true,
            System.currentTimeMillis()
        )

        @JvmStatic
        fun createActiveUndecided(): FingerprintStatus = createActive(null)

        @JvmStatic
        fun createActiveVerified(x509: Boolean): FingerprintStatus =
            FingerprintStatus(if (x509) Trust.VERIFIED_X509 else Trust.VERIFIED, true, System.currentTimeMillis())
    }
}
