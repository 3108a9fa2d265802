/*
 * Holds the navigation arguments for the gallery directory screen and rebuilds them from a Bundle.
 * conversationName must be present and non-null. The four flags are optional and default to false.
 * equals, hashCode and toString each cover all five fields in declaration order, so two instances
 * with the same values are equal and hash the same.
 */
package com.app.velvilix.ui.gallery.ui.directory

import android.os.Bundle
import androidx.navigation.NavArgs

data class GalleryDirectoryFragmentArgs(
    public val conversationName: String,
    public val isSchedulingMessage: Boolean,
    public val isReplyingAction: Boolean,
    public val isBot: Boolean,
    public val isChannel: Boolean)
    : NavArgs {
    /**
     * Compares by identity first, then field by field, and stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryDirectoryFragmentArgs) return false
        if (this.conversationName != other.conversationName) return false
        if (this.isSchedulingMessage != other.isSchedulingMessage) return false
        if (this.isReplyingAction != other.isReplyingAction) return false
        if (this.isBot != other.isBot) return false
        if (this.isChannel != other.isChannel) return false
        return true
    }
    override fun hashCode(): Int {
        // Standard multiply-by-31 hash. Boolean.hashCode is 1231 for true and 1237 for false, so
        // after the name a false isSchedulingMessage gives 31 * nameHash + 1237.
        var result = conversationName.hashCode()
        result = 31 * result + isSchedulingMessage.hashCode()
        result = 31 * result + isReplyingAction.hashCode()
        result = 31 * result + isBot.hashCode()
        result = 31 * result + isChannel.hashCode()
        return result
    }
    /**
     * Prints each field as name=value separated by ", ", for example
     * GalleryDirectoryFragmentArgs(conversationName=Team, isSchedulingMessage=false, ...).
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("GalleryDirectoryFragmentArgs(")
        sb.append("conversationName=")
        sb.append(conversationName)
        sb.append(", ")
        sb.append("isSchedulingMessage=")
        sb.append(isSchedulingMessage)
        sb.append(", ")
        sb.append("isReplyingAction=")
        sb.append(isReplyingAction)
        sb.append(", ")
        sb.append("isBot=")
        sb.append(isBot)
        sb.append(", ")
        sb.append("isChannel=")
        sb.append(isChannel)
        sb.append(")")
        return sb.toString()
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryDirectoryFragmentArgs {
            // The class loader is set before any read so that values in the bundle are unparcelled
            // with the app's own classes.
            bundle.setClassLoader(GalleryDirectoryFragmentArgs::class.java.classLoader)
            val __conversationName : String?
            if (bundle.containsKey("conversationName")) {
                __conversationName = bundle.getString("conversationName")
                if (__conversationName == null) {
                    throw IllegalArgumentException("Argument \"conversationName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"conversationName\" is missing and does not have an android:defaultValue")
            }
            val __isSchedulingMessage : Boolean
            // Each flag reads the stored value only when the key is present and otherwise defaults
            // to false. For example, a bundle with only conversationName yields all four flags
            // false.
            __isSchedulingMessage = if (bundle.containsKey("isSchedulingMessage")) {
                bundle.getBoolean("isSchedulingMessage")
            } else {
                false
            }
            val __isReplyingAction : Boolean
            __isReplyingAction = if (bundle.containsKey("isReplyingAction")) {
                bundle.getBoolean("isReplyingAction")
            } else {
                false
            }
            val __isBot : Boolean
            __isBot = if (bundle.containsKey("isBot")) {
                bundle.getBoolean("isBot")
            } else {
                false
            }
            val __isChannel : Boolean
            __isChannel = if (bundle.containsKey("isChannel")) {
                bundle.getBoolean("isChannel")
            } else {
                false
            }
            return GalleryDirectoryFragmentArgs(
                __conversationName,
                __isSchedulingMessage,
                __isReplyingAction,
                __isBot,
                __isChannel,
            )
        }
    }
}
