package com.app.velvilix.conversation.main.calling;

/**
 * Appends the four values in fixed order with no separators, so the messages must supply their own
 * spacing.
 */
public final class DebugStateAppender {

    public static void appendState(StringBuilder stringBuilder, boolean isAudioMuted,
                            String inAudioMutedMessage, boolean isVideoMuted, String inVideoMutedMessage) {
        stringBuilder.append(isAudioMuted);
        stringBuilder.append(inAudioMutedMessage);
        stringBuilder.append(isVideoMuted);
        stringBuilder.append(inVideoMutedMessage);
    }
}
