/*
 * Parses the directory-detail screen's navigation arguments from a Bundle into an immutable value.
 * directoryPath is required and must be non-null. Every other key is optional and falls back to
 * false, or to -1 for filesTypes, when absent.
 */
package com.app.velvilix.ui.gallery.ui.directorydetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class GalleryDirectoryDetailFragmentArgs(
    val directoryPath: String,
    val isSchedulingMessage: Boolean,
    val isBot: Boolean,
    val isReplyingAction: Boolean,
    val isChannel: Boolean,
    val filesTypes: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryDirectoryDetailFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = GalleryDirectoryDetailFragmentArgs::class.java.classLoader
            // A missing key and a key present with a null value throw separate
            // IllegalArgumentExceptions.
            if (!bundle.containsKey("directoryPath")) {
                throw IllegalArgumentException("Required argument \"directoryPath\" is missing and does not have an android:defaultValue")
            }
            val directoryPath =
                bundle.getString("directoryPath") ?: throw IllegalArgumentException("Argument \"directoryPath\" is marked as non-null but was passed a null value.")
            val isSchedulingMessage: Boolean
            if (bundle.containsKey("isSchedulingMessage")) {
                isSchedulingMessage = bundle.getBoolean("isSchedulingMessage")
            } else {
                isSchedulingMessage = false
            }
            var isBot: Boolean
            if (bundle.containsKey("isBot")) {
                isBot = bundle.getBoolean("isBot")
            } else {
                isBot = false
            }
            var isReplyingAction: Boolean
            if (bundle.containsKey("isReplyingAction")) {
                isReplyingAction = bundle.getBoolean("isReplyingAction")
            } else {
                isReplyingAction = false
            }
            var isChannel: Boolean
            if (bundle.containsKey("isChannel")) {
                isChannel = bundle.getBoolean("isChannel")
            } else {
                isChannel = false
            }
            var filesTypes: Int
            // The containsKey check matters here: getInt on an absent key would give 0, but the
            // fallback needed is -1.
            if (bundle.containsKey("filesTypes")) {
                filesTypes = bundle.getInt("filesTypes")
            } else {
                filesTypes = -1
            }
            return GalleryDirectoryDetailFragmentArgs(directoryPath, isSchedulingMessage, isBot, isReplyingAction, isChannel, filesTypes)
        }
    }
}
