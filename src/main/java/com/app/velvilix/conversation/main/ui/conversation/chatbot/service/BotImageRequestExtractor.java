/*
 * Pulls the BotImageOperationRequest parcelable stored under the "extra_bot_image" key out of an
 * Intent, or null if none is there.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import android.content.Intent;

import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotImageOperationRequest;

public final class BotImageRequestExtractor {
    public static Object extractImageRequest(Intent intent) {
        return intent.getParcelableExtra("extra_bot_image", BotImageOperationRequest.class);
    }
}
