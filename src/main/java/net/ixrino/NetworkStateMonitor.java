/*
 * Tracks one integer network type for the process, derived from connectivity broadcasts, and
 * notifies weakly held listeners when it changes. A receiver registered in the constructor maps
 * the active network's type and subtype to a value. On API 31 and later, the value 5 is instead
 * routed through a telephony display-info callback, which dispatches 10 or 5. dispatchNetworkType
 * stores the current value under a lock and calls listeners outside it.
 */
package net.ixrino;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.android.exoplayer2.util.Util;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public final class NetworkStateMonitor {
    /**
     * Created lazily by getInstance, so the first caller's context is the one that registers the
     * receiver.
     */
    public static NetworkStateMonitor instance;

    public interface NetworkListener {
        void onNetworkTypeChanged(int i);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets dispatch iterate while cleared references are removed. Listeners are held
     * weakly, and a collected one is dropped on the next dispatch.
     */
    public final CopyOnWriteArrayList<WeakReference<NetworkListener>> listeners = new CopyOnWriteArrayList<>();
    public final Object lock = new Object();
    /**
     * Starts at 0, so a first dispatch of 0 counts as no change and notifies nobody.
     */
    public int currentType = 0;

    public NetworkStateMonitor(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Without a handler argument, onReceive runs on the main thread of the registering
        // process.
        context.registerReceiver(new ConnectivityReceiver(), filter);
    }

    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            // Stays 0 when the ConnectivityManager is missing or the active network cannot be
            // read.
            int networkType = 0;
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
            if (manager != null) {
                NetworkInfo an = null;
                boolean readable = true;
                try {
                    an = manager.getActiveNetworkInfo();
                } catch (SecurityException e) {
                    // Without permission the type stays 0.
                    readable = false;
                }
                if (readable) {
                    // When there is no connected active network, the result is 1.
                    if (an != null && an.isConnected()) {
                        // Only types 0, 4 and 5 consult the subtype. Other listed types map
                        // directly, and any unlisted type gives 8.
                        switch (an.getType()) {
                            case 0:
                            case 4:
                            case 5:
                                switch (an.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        // Subtype 20 gives 9 only on API 29 or later; below that
                                        // the value stays 0.
                                        if (Util.SDK_INT >= 29) {
                                            networkType = 9;
                                        }
                                        break;
                                    // An unlisted subtype of the consulted types gives 6.
                                    default:
                                        networkType = 6;
                                        break;
                                }
                                break;
                            case 1:
                                networkType = 2;
                                break;
                            case 6:
                                networkType = 5;
                                break;
                            case 9:
                                networkType = 7;
                                break;
                            default:
                                networkType = 8;
                                break;
                        }
                    } else {
                        networkType = 1;
                    }
                }
            }
            // On API 31 and later, a 5 is not dispatched directly but handed to a
            // DisplayInfoCallback registered on the main executor. If registration throws a
            // RuntimeException, 5 is dispatched instead.
            if (Util.SDK_INT >= 31 && networkType == 5) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                    Objects.requireNonNull(tm);
                    DisplayInfoCallback cb = new DisplayInfoCallback(NetworkStateMonitor.this);
                    tm.registerTelephonyCallback(context.getMainExecutor(), cb);
                    tm.unregisterTelephonyCallback(cb);
                } catch (RuntimeException e) {
                    NetworkStateMonitor.dispatchNetworkType(NetworkStateMonitor.this, 5);
                }
            } else {
                NetworkStateMonitor.dispatchNetworkType(NetworkStateMonitor.this, networkType);
            }
        }
    }

    /**
     * The method is synchronized and also locks the class inside, so both use the same monitor.
     * The context passed on the first call is used for the life of the instance.
     */
    public static synchronized NetworkStateMonitor getInstance(Context context) {
        NetworkStateMonitor networkStateMonitor;
        synchronized (NetworkStateMonitor.class) {
            if (instance == null) {
                instance = new NetworkStateMonitor(context);
            }
            networkStateMonitor = instance;
        }
        return networkStateMonitor;
    }

    public static void dispatchNetworkType(NetworkStateMonitor monitor, int networkType) {
        synchronized (monitor.lock) {
            // Equal values return early, so listeners hear only real changes.
            if (monitor.currentType == networkType) {
                return;
            }
            monitor.currentType = networkType;
        }
        // Listeners are called outside the lock, so a listener may call getNetworkType without
        // blocking. As a result, two concurrent dispatches can interleave their notifications.
        Iterator<WeakReference<NetworkListener>> it = monitor.listeners.iterator();
        while (it.hasNext()) {
            WeakReference<NetworkListener> nr = it.next();
            NetworkListener listener = nr.get();
            if (listener != null) {
                listener.onNetworkTypeChanged(networkType);
            } else {
                // Removing from a CopyOnWriteArrayList during iteration is allowed; the iterator
                // keeps walking its snapshot.
                monitor.listeners.remove(nr);
            }
        }
    }

    /**
     * Read under the same lock as writes, so it returns the last value stored by
     * dispatchNetworkType.
     */
    public final int getNetworkType() {
        int i;
        synchronized (this.lock) {
            i = this.currentType;
        }
        return i;
    }
}
