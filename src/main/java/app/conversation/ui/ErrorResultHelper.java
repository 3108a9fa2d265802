/*
 * Wraps an ApiResponse in a success Resource and sends it on the channel, returning send's result,
 * which may be the suspension marker.
 */
package app.conversation.ui;

import api.ApiResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.SendChannel;

import app.ui2.Resource;

public final class ErrorResultHelper {
    public static Object sendResult(ApiResponse apiResponse, SendChannel channel, Continuation<? super Unit> continuation) {
        return channel.send(new Resource.SuccessResource<>(apiResponse), continuation);
    }
}
