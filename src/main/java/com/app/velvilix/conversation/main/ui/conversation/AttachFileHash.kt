package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.utils.hash.HashUtils
import java.io.File

/**
 * Utility function to get the hashValue of the file if it is not null.
 */
suspend fun attachFileHash(file: File?): String? =
    file?.let { HashUtils.getCheckSumFromFile(file = it) }
