/*
 * Looks up the location system service; the as? cast yields null rather than throwing.
 */
package app.device2

import android.content.Context
import android.location.LocationManager

internal class LocationManagerProvider(
    private val context: Context,
) : () -> LocationManager? {
    override fun invoke(): LocationManager? {
        return context.getSystemService("location") as? LocationManager
    }
}
