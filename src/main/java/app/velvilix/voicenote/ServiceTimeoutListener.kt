/*
 * Callback that receives a timed-out service, its start id and its foreground type.
 */
package app.velvilix.voicenote

import android.app.Service

interface ServiceTimeoutListener {
    fun onTimeout(service: Service, startId: Int, type: Int)
}
