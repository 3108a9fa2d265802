// Stand-in for Huawei Mobile Services' HmsMessageService (com.huawei.hms.push), which no registry serves: the
// push service base the app's receiver extends. No HMS runs on the host, so nothing calls it back.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HmsMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onMessageSent(String msgId) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
