package app.device2

import android.content.Context
import android.net.ConnectivityManager

/**
 * The context whose permission is checked and the manager that is asked about the active network.
 */
class ConnectivityContext(
    val context: Context,
    val connectivityManager: ConnectivityManager?,
)
