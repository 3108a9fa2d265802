package com.app.velvilix.conversation.playstore;

import velvilix.Loader;

import app.push.fcm.FCMTokenResponse;

import app.api.ApiError;

import app.api.ApiCallback;

/**
 * Keeps the receiver so the native success and error handlers can act on it.
 */
class TokenCallback extends ApiCallback<FCMTokenResponse> {

    final FCMPushMessageReceiver receiver;

    public TokenCallback(FCMPushMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public native void onApiSuccess(FCMTokenResponse fcmTokenResponse);

    @Override
    public native void onApiError(ApiError apiError);

    static {
        Loader.l(1250255404);
    }
}
