/*
 * Hilt component contract whose method fills an FCMPushMessageReceiver's injected fields.
 */
package com.app.velvilix.conversation.playstore;

public interface FCMPushMessageReceiver_GeneratedInjector {

    void injectFCMPushMessageReceiver(FCMPushMessageReceiver app);
}
