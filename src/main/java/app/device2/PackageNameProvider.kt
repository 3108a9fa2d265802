/*
 * Returns the package name from the context's application info on each call.
 */
package app.device2

import android.content.Context

class PackageNameProvider(private val context: Context) : Function0<String> {
    override fun invoke(): String {
        return this.context.applicationInfo.packageName
    }
}
