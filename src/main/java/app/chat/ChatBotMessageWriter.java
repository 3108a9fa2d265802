package app.chat;

import androidx.sqlite.SQLiteConnection;

import app.chatbot.ChatBotMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Updates one message through the DAO's update adapter on the connection it is given.
 */
public final class ChatBotMessageWriter implements Function1 {
    public final ChatStore $message;
    public final ChatBotMessage $this_asDao$inlined;

    public ChatBotMessageWriter(ChatStore dao, ChatBotMessage chatBotMessage) {
        $message = dao;
        $this_asDao$inlined = chatBotMessage;
    }

    @Override
    public final Object invoke(Object obj) {
        this.$message.__updateAdapterOfChatBotMessage.handle((SQLiteConnection) obj, this.$this_asDao$inlined);
        return Unit.INSTANCE;
    }
}
