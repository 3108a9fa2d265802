/*
 * Wraps the raw pair's first and second values as summary permission fields.
 */
package app.device2

import app.deviceinfo.InfoSummary
import app.deviceinfo.RawInfo

internal fun RawInfo.toSummary(): InfoSummary {
    return InfoSummary(withPermission = this.first, withoutPermission = this.second)
}
