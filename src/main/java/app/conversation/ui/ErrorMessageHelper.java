/*
 * Holds two helpers: concat joins three strings and two ints in alternating order, and sendError
 * pushes an error Resource onto a channel.
 */
package app.conversation.ui;

import android.net.Uri;

import api.ApiResponse;
import app.network.ErrorCode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.SendChannel;

import app.ui2.Resource;

public final class ErrorMessageHelper {
    public static StringBuilder concat(int i, int i2, String str, String str2, String str3) {
        // concat(3, 7, "a", "-", "b") gives a3-7b. The builder is returned rather than a String,
        // so callers can keep appending.
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static Object sendError(ApiResponse apiResponse, ErrorCode errorCode, Uri uri, SendChannel channel, Continuation<? super Unit> continuation) {
        // The error carries the response's message plus the given code and uri; send's own result
        // is returned.
        return channel.send(Resource.ResourceFactory.createError(apiResponse.getMessage(), errorCode, uri), continuation);
    }
}
