package com.app.velvilix.conversation.main.ui.conversation.viewholders.text;

import com.app.velvilix.conversation.main.entities.Message;

import kotlin.jvm.functions.Function1;

/**
 * Lambda that captures one message and its view holder, so the tag-formatting callback formats
 * text for that message.
 */
public final class TextMessageStringHandler implements Function1 {
    public final Message message;
    public final TextMessageCommonViewHolder viewHolder;

    public TextMessageStringHandler(Message message, TextMessageCommonViewHolder textMessageCommonViewHolder) {
        this.viewHolder = textMessageCommonViewHolder;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String, or the cast fails. Text without tags is kept as it is.
        android.text.SpannableStringBuilder formatted = this.viewHolder.handleTagParticipantsMessage(this.message, (String) obj);
        return formatted != null ? formatted : new android.text.SpannableStringBuilder((String) obj);
    }
}
