package app.conversation.ui;

import android.net.Uri;

import api.ApiResponse;
import api.ErrorCode;

import channels.ResultChannel;

import app.ui2.Resource;

public final class ErrorMessageHelper {
    /**
     * Interleaves text and numbers: concat(3, 7, "a", "b", "c") yields "a3b7c".
     */
    public static StringBuilder concat(int i, int i2, String str, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static void sendError(ApiResponse apiResponse, ErrorCode errorCode, Uri uri, int i, ResultChannel channel) {
        // Only the response message is forwarded; the rest of the response is dropped from the
        // error resource.
        channel.send(Resource.Companion.createError(apiResponse.getMessage(), errorCode, uri, i));
    }
}
