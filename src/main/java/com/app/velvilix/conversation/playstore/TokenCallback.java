/*
 * Handles the server's reply to a push token upload for FCMPushMessageReceiver, writing the synced
 * flag into the receiver's settings when the server accepts it and otherwise scheduling
 * PushTokenSyncWorker to try again.
 */
package com.app.velvilix.conversation.playstore;

import velvilix.Loader;

import app.push.fcm.FCMTokenResponse;

import app.api.ApiError;

import app.api.ApiCallback;

import app.log.Logger2;

import com.app.velvilix.util.workers.PushTokenSyncWorker;

class TokenCallback extends ApiCallback<FCMTokenResponse> {

    /**
     * Held to reach its settings store and application context, both used after the network call
     * returns.
     */
    final FCMPushMessageReceiver receiver;

    public TokenCallback(FCMPushMessageReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * A token the server took is marked synced; one it refused is left to PushTokenSyncWorker, as a failed send is.
     */
    @Override
    public void onApiSuccess(FCMTokenResponse fcmTokenResponse) {
        // A null response counts as refused, and on any refusal the flag stays false as onNewToken
        // left it.
        if (fcmTokenResponse != null && fcmTokenResponse.getStatus()) {
            receiver.preferenceManager.putBoolean2("new_fcm_token_sync_status", true);
        } else {
            PushTokenSyncWorker.Companion.enqueue(receiver.getApplicationContext(), 0L);
        }
    }

    @Override
    public void onApiError(ApiError apiError) {
        Logger2.error(FCMPushMessageReceiver.TAG, "push token not sent: " + apiError.getMessage());
        // The error is logged before scheduling, and the worker is queued just as for a refused
        // token.
        PushTokenSyncWorker.Companion.enqueue(receiver.getApplicationContext(), 0L);
    }

    static {
        Loader.l(1250255404);
    }
}
