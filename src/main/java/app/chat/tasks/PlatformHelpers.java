/*
 * Static one-line wrappers, each passing its arguments straight to a single platform or library
 * call.
 */
package app.chat.tasks;

import android.content.Intent;
import android.content.IntentFilter;

import com.app.velvilix.CallConnection;
import com.app.velvilix.ui.main.activity.MainActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.android.material.appbar.AppBarLayout;

public final class PlatformHelpers {
    public static void setAudioRoute(CallConnection callConnection, int i) {
        callConnection.setAudioRoute(i);
    }

    public static void startForegroundServiceFrom(MainActivity mainActivity, Intent intent) {
        // startForegroundService needs Android 8.0 or later, and the started service must then
        // call startForeground promptly or the system raises an error.
        mainActivity.startForegroundService(intent);
    }

    public static void registerNetInfoReceiver(ReactApplicationContext reactApplicationContext, com.reactnativecommunity.netinfo.a_2.c_2 receiver, IntentFilter intentFilter, int i) {
        // The int is the registerReceiver flags argument; on Android 13 and later it also decides
        // whether the receiver is exported.
        reactApplicationContext.registerReceiver(receiver, intentFilter, i);
    }

    public static void setAppBarKeyboardCluster(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }
}
