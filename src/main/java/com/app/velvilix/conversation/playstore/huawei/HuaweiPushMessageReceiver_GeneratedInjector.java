/*
 * Contract the Hilt component implements to fill a HuaweiPushMessageReceiver's fields.
 */
package com.app.velvilix.conversation.playstore.huawei;

public interface HuaweiPushMessageReceiver_GeneratedInjector {
    void injectHuaweiPushMessageReceiver(HuaweiPushMessageReceiver huaweiPushMessageReceiver);
}
