/*
 * Passes contactJid and contactType between navigation destinations and converts them to and from
 * a Bundle or a SavedStateHandle. The to-methods always write both keys, so a null value is still
 * stored under its key. The from-methods require both keys to be present, accept a null value for
 * either, and throw IllegalArgumentException when a key is absent.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ReportContactDialogFragmentArgs(
    val contactJid: String?,
    val contactType: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("contactJid", this.contactJid)
        result.putString("contactType", this.contactType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("contactJid", this.contactJid)
        result.set("contactType", this.contactType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportContactDialogFragmentArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read
            // from it.
            bundle.classLoader = ReportContactDialogFragmentArgs::class.java.classLoader
            val __contactJid : String?
            if (bundle.containsKey("contactJid")) {
                __contactJid = bundle.getString("contactJid")
            } else {
                // Only the key's presence is checked, so a key stored with a null value yields a
                // null argument rather than this exception.
                throw IllegalArgumentException("Required argument \"contactJid\" is missing and does not have an android:defaultValue")
            }
            val __contactType : String?
            if (bundle.containsKey("contactType")) {
                __contactType = bundle.getString("contactType")
            } else {
                throw IllegalArgumentException("Required argument \"contactType\" is missing and does not have an android:defaultValue")
            }
            return ReportContactDialogFragmentArgs(__contactJid, __contactType)
        }

        /**
         * Follows the same rules as fromBundle: contains checks only for the key, so a stored null
         * passes through as null.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ReportContactDialogFragmentArgs {
            val __contactJid : String?
            if (savedStateHandle.contains("contactJid")) {
                __contactJid = savedStateHandle["contactJid"]
            } else {
                throw IllegalArgumentException("Required argument \"contactJid\" is missing and does not have an android:defaultValue")
            }
            val __contactType : String?
            if (savedStateHandle.contains("contactType")) {
                __contactType = savedStateHandle["contactType"]
            } else {
                throw IllegalArgumentException("Required argument \"contactType\" is missing and does not have an android:defaultValue")
            }
            return ReportContactDialogFragmentArgs(__contactJid, __contactType)
        }
    }
}
