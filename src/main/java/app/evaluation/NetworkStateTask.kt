package app.evaluation

import android.Manifest
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import app.device2.ConnectivityContext
import app.device2.ErrorResult
import app.device2.OkResult
import app.device2.PermissionDenied

class NetworkStateTask(
    private val payload: Any,
    private val kind: Int,
) : () -> Any {

    /**
     * Kind 0 expects an EvaluationContext. Every other kind expects a ConnectivityContext.
     */
    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                val build_fingerprint = (payload as EvaluationContext).deviceConstants.getBuildFingerprint()
                return BuildFingerprintValue(build_fingerprint)
            }
            else -> {
                // Reports whether the active network is a VPN, or that the permission is missing.
                val ctx = payload as ConnectivityContext
                // The permission is checked before any ConnectivityManager call, and a denial is
                // returned as a result rather than thrown.
                if (ContextCompat.checkSelfPermission(ctx.context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ErrorResult(PermissionDenied)
                } else {
                    // Throws NullPointerException when the manager is missing.
                    val connectivityManager: ConnectivityManager = ctx.connectivityManager!!
                    // activeNetwork is null when there is no connection, so offline devices report
                    // false.
                    val activeNetwork: Network? = connectivityManager.activeNetwork
                    // Capabilities can be null for a network that just went away, and that also
                    // reports false.
                    val networkCapabilities: NetworkCapabilities? = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

                    val isVpn: Boolean =
                        networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
                    // True only when the active network carries the VPN transport.
                    OkResult(isVpn)
                }
            }
        }
    }
}
