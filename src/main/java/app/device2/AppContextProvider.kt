/*
 * Each call returns the application context reachable from the wrapped context.
 */
package app.device2

import android.content.Context

internal class AppContextProvider(val context: Context) : Function0<Context> {
    override fun invoke(): Context {
        return context.applicationContext
    }
}
