package app.conversation.ui;

import api.ApiResponse;

import channels.ResultChannel;

import app.ui2.Resource;

public final class ErrorResultHelper {
    public static void sendResult(ApiResponse apiResponse, ResultChannel channel) {
        // Wraps the whole response as a success, even though the helper is named for errors.
        channel.send(new Resource.SuccessResource<>(apiResponse));
    }
}
