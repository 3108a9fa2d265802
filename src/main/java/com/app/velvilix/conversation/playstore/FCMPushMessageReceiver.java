package com.app.velvilix.conversation.playstore;

import app.fcm.FcmTokenRegister;

import com.google.firebase.messaging.RemoteMessage;

import velvilix.Loader;

import app.call.bridge.CallSignalHandler;
import app.call.bridge.SocketManager;

import app.call.SecureSettings;

import app.push.fcm.FcmTokenRequest;

import dagger.Lazy;

import android.app.Service;
import android.content.Intent;

import app.call.bridge.ServiceUtil;
import app.log.Logger2;

import com.app.velvilix.conversation.main.calling.constants.Constant;
import com.app.velvilix.conversation.main.services.XmppConnectionService;

import java.util.Map;

import org.json.JSONObject;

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


    /**
     * A new token is kept where PushHelper reads it, marked as not yet synced, and sent to the server.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        preferenceManager.putEncryptedString("fcm_token", s, true);
        preferenceManager.putBoolean2("new_fcm_token_sync_status", false);
        sendTokenToServer(s);
    }

    /**
     * A contact who joined goes to NewContactPushJoinedUtil, a call's status to the call handler (the call
     * socket connected first); any other push is a message push: the chat service is woken and the message is
     * acknowledged and read by PushMessageAckWorker, which drops what it cannot use.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        handlePush(this, remoteMessage.getData(), newContactPushJoinedUtil, socketManager, callNotificationUtils);
    }

    /**
     * The handling of a push's data, which the Huawei receiver (HuaweiPushMessageReceiver) hands its pushes to as well.
     */
    public static void handlePush(Service service, Map<String, String> data, NewContactPushJoinedUtil newContactPushJoinedUtil,
                                  SocketManager socketManager, Lazy<CallSignalHandler> callNotificationUtils) {
        String type = data.get(Constant.TYPE);
        Logger2.debug(TAG, "push received, type " + type);
        if (Constant.CONTACT_JOINED_VELVILIX.equals(type)) {
            newContactPushJoinedUtil.parsePushResponse(new JSONObject(data));
        } else if (data.containsKey(Constant.CALL_STATUS)) {
            socketManager.connect();
            callNotificationUtils.get().handleCallStatus(data.get(Constant.SESSION_ID), data.get(Constant.SENDER_USER_ID),
                    data.get(Constant.FROM_NAME), data.get(Constant.CALL_TYPE), data.get(Constant.CALL_STATUS),
                    data.get(Constant.CALL_TIME), data.get(Constant.ROOM_ID), data.get(Constant.APP_VERSION));
        } else {
            ServiceUtil.INSTANCE.startServiceSafely(new Intent(service, XmppConnectionService.class).setAction("message_push"),
                    true, TAG, null);
            ServiceUtil.INSTANCE.enqueuePushAck(service, data);
        }
    }

    /**
     * The request is sent off the calling thread; TokenCallback marks it synced or leaves it to PushTokenSyncWorker.
     */
    private void sendTokenToServer(String token) {
        FcmTokenRequest request = new FcmTokenRequest(token, null, 4);
        new Thread(new PayloadRunnable(0, this, request)).start();
    }

    private void lmb$sendTokenToServer$0(FcmTokenRequest request) {
        fcmTokenUseCase.executeForJava(new TokenCallback(this), new FcmTokenRegister.Params(request));
    }

    public static void c(FCMPushMessageReceiver receiver, FcmTokenRequest tokenRequest) {
        receiver.lmb$sendTokenToServer$0(tokenRequest);
    }

    static {
        System.loadLibrary("velvilix");
        Loader.l(1137987088);
        $velvilix$COI();
    }

    private static void $velvilix$COI() {
        TAG = "FCMPushMessageReceiver";
    }
}
