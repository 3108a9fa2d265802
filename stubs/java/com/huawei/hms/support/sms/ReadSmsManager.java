// Stand-in for Huawei Mobile Services' SMS retriever (com.huawei.hms.support.sms.ReadSmsManager), which no
// registry serves: the host has no Huawei Mobile Services, so starting it reads no SMS.
package com.huawei.hms.support.sms;

import android.app.Activity;

public final class ReadSmsManager {

    private ReadSmsManager() {
    }

    public static void start(Activity activity) {
    }
}
