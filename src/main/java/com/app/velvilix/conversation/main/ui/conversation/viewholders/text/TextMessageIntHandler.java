/*
 * Function1 adapter bound to one message and one view holder. It forwards an Integer argument to
 * expandMessage and returns the result.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.text;

import com.app.velvilix.conversation.main.entities.Message;

import kotlin.jvm.functions.Function1;

public final class TextMessageIntHandler implements Function1 {
    public final Message message;
    public final TextMessageCommonViewHolder viewHolder;

    public TextMessageIntHandler(Message message, TextMessageCommonViewHolder textMessageCommonViewHolder) {
        this.viewHolder = textMessageCommonViewHolder;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Integer and unboxed, so a null or non-Integer argument throws.
        return TextMessageCommonViewHolder.expandMessage(this.viewHolder, this.message, ((Integer) obj).intValue());
    }
}
