/*
 * Pulls a BotTranslationRequest parcelable out of an Intent under the "extra_bot_audio" key,
 * giving null when no value of that type is found.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import android.content.Intent;

import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotTranslationRequest;

public final class BotTranslationRequestExtractor {
    public static Object extractTranslationRequest(Intent intent) {
        return intent.getParcelableExtra("extra_bot_audio", BotTranslationRequest.class);
    }
}
