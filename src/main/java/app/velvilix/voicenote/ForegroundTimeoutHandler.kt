/*
 * Handles a foreground service timeout on Android 14 and later: a data-sync service logs it, drops
 * its notification and stops; other types are ignored.
 */
package app.velvilix.voicenote

import android.app.Service
import android.content.pm.ServiceInfo
import app.log.Logger2

class ForegroundTimeoutHandler : ServiceTimeoutListener {
    override fun onTimeout(service: Service, startId: Int, type: Int) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return
        if (type == ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC) {
            Logger2.error("MUCHelper", "Timeout reached in ${service.javaClass.simpleName}")
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            // Stops the service only if startId is still its latest start request.
            service.stopSelf(startId)
        }
    }
}
