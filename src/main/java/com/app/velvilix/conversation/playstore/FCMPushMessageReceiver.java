package com.app.velvilix.conversation.playstore;

import app.fcm.FcmTokenRegister;

import com.google.firebase.messaging.RemoteMessage;

import velvilix.Loader;

import app.call.bridge.CallSignalHandler;
import app.call.bridge.SocketManager;

import app.call.SecureSettings;

import app.push.fcm.FcmTokenRequest;

import dagger.Lazy;

/**
 * Firebase messaging service whose handlers are native; its fields are filled by the members
 * injector during onCreate, before super.onCreate.
 */
public class FCMPushMessageReceiver extends Hilt_FCMPushMessageReceiver {

    public static String TAG;
    FcmTokenRegister fcmTokenUseCase;
    NewContactPushJoinedUtil newContactPushJoinedUtil;
    SecureSettings preferenceManager;
    Lazy<CallSignalHandler> callNotificationUtils;
    SocketManager socketManager;


    @Override
    public native void onNewToken(String s);

    @Override
    public native void onMessageReceived(RemoteMessage remoteMessage);

    private native void sendTokenToServer(String token);

    private native void lmb$sendTokenToServer$0(FcmTokenRequest request);

    public native static void c(FCMPushMessageReceiver receiver, FcmTokenRequest tokenRequest);

    static {
        System.loadLibrary("velvilix");
        Loader.l(1137987088);
        $velvilix$COI();
    }

    private native static void $velvilix$COI();
}
