package com.app.velvilix.conversation.main.parser

import com.app.velvilix.VelvilixApp

/**
 * Strings of the app's resources for code that holds no context.
 */
object ResourceStrings {
    @JvmStatic
    fun getString(resId: Int): String = VelvilixApp.getInstance().getString(resId)
}
