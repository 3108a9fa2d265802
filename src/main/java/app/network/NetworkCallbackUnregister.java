package app.network;

import android.net.ConnectivityManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that undoes a network-callback registration; it holds the exact callback instance,
 * since unregistering needs the same object that was registered.
 */
public final class NetworkCallbackUnregister implements Function0 {
    public final ConnectivityManager connectivityManager;
    public final ConnectivityManager.NetworkCallback callback;

    public NetworkCallbackUnregister(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback callback) {
        this.connectivityManager = connectivityManager;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Android throws if this callback is not currently registered, so this must run at most
        // once per registration.
        this.connectivityManager.unregisterNetworkCallback(this.callback);
        return Unit.INSTANCE;
    }
}
