package app.chat;

import androidx.sqlite.SQLiteConnection;

import model.ChatBotMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes one message through the DAO's insert adapter on the connection it is given.
 */
public final class ChatBotMessageWriter implements Function1 {
    public final ChatBotDaoImpl $message;
    public final ChatBotMessage $this_asDao$inlined;

    public ChatBotMessageWriter(ChatBotDaoImpl dao, ChatBotMessage chatBotMessage) {
        $message = dao;
        $this_asDao$inlined = chatBotMessage;
    }

    @Override
    public final Object invoke(Object obj) {
        // The insert adapter uses INSERT OR REPLACE, so an existing messageId is overwritten.
        this.$message.insertAdapter.insert((SQLiteConnection) obj, this.$this_asDao$inlined);
        return Unit.INSTANCE;
    }
}
