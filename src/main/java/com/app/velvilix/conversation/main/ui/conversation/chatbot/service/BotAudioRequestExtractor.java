/*
 * Reads the BotAudioRequest parcelable stored under "extra_bot_audio" in an Intent, giving null
 * when no matching value is present.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import android.content.Intent;

import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotAudioRequest;

public final class BotAudioRequestExtractor {
    public static Object extractAudioRequest(Intent intent) {
        return intent.getParcelableExtra("extra_bot_audio", BotAudioRequest.class);
    }
}
