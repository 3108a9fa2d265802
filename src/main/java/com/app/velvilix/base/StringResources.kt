/*
 * Looks up a string resource through the application instance, so callers need no Context.
 */
package com.app.velvilix.base

import com.app.velvilix.VelvilixApp

object StringResources {
    fun getResourceString(i: Int): String {
        return VelvilixApp.instance().getString(i)
    }
}
