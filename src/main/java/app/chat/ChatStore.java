/*
 * Implements the chat DAO on a Room database by wrapping each query or write in a block object and
 * handing it to Room's DBUtil or FlowUtil. Reads run synchronously on the calling thread through
 * performBlocking, flagged read-only and outside a transaction. Deletes, inserts and updates go
 * through performSuspending inside a transaction and return the coroutine result. getChatSummary
 * instead returns a Flow bound to the chat_bot table, so its query runs again when Room reports
 * that table changed.
 */
package app.chat;

import app.chatbot.VelvilixChatBotAttachmentModelDTO;
import app.chatbot.ChatBotMessage;
import com.data.local.VelvilixDatabase_Impl;
import androidx.room.coroutines.FlowUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChatStore implements ChatDao {
    public final VelvilixDatabase_Impl __db;
    /**
     * Both adapters are created once per store, and the insert and update blocks are given this
     * store, which carries them.
     */
    public final ChatBotInsertAdapter __insertAdapterOfChatBotMessage;
    public final ChatBotUpdateAdapter __updateAdapterOfChatBotMessage;

    public ChatStore(VelvilixDatabase_Impl velvilixDatabase_Impl) {
        this.__db = velvilixDatabase_Impl;
        this.__insertAdapterOfChatBotMessage = new ChatBotInsertAdapter();
        this.__updateAdapterOfChatBotMessage = new ChatBotUpdateAdapter();
    }

    @Override
    public final List<VelvilixChatBotAttachmentModelDTO> getChats(int i, final int ct) {
        MessageRefsByType query = new MessageRefsByType(i, ct);
        // The block's result is cast to List without a check, so the block must produce a list of
        // attachment DTOs or callers fail later with a ClassCastException.
        return (List) DBUtil.performBlocking(this.__db, true, false, query);
    }

    @Override
    public final int countChats(final int ct) {
        LatestMessageType query = new LatestMessageType(ct);
        return (Integer) DBUtil.performBlocking(this.__db, true, false, query);
    }

    @Override
    public final Flow getChatSummary(final int ct) {
        String[] tables = {"chat_bot"};
        LatestMessageByType query = new LatestMessageByType(ct);
        // The false flag runs the flow's query outside a transaction; only changes to the tables
        // named in this array make the flow emit again.
        return FlowUtil.createFlow(this.__db, false, tables, query);
    }

    @Override
    public final Integer findConversationId(final String value) {
        ChatLookupHandler query = new ChatLookupHandler(value, 0);
        return (Integer) DBUtil.performBlocking(this.__db, true, false, query);
    }

    @Override
    public final Object deleteAllChats(Continuation<? super Unit> continuation) {
        ChatBotClearer callable = new ChatBotClearer(0);
        // Returns whatever performSuspending returns, which for a suspended call can be the
        // coroutine suspension marker rather than Unit.
        return DBUtil.performSuspending(this.__db, false, true, callable, (Continuation) continuation);
    }

    @Override
    public final Object deleteAllChatsByConversation(final int ct, Continuation<? super Unit> continuation) {
        DeleteMessagesByType callable = new DeleteMessagesByType(ct);
        return DBUtil.performSuspending(this.__db, false, true, callable, continuation);
    }

    @Override
    public final List<ChatBotMessage> getBotChatsByPaged(int i, long j2, final int ct) {
        // The block takes its arguments in a different order from this method: the two ints i and
        // ct first, then the long j2.
        RecentMessageHistory query = new RecentMessageHistory(i, ct, j2);
        return (List) DBUtil.performBlocking(this.__db, true, false, query);
    }

    @Override
    public final Object insertChat(final ChatBotMessage request, Continuation<? super Unit> continuation) {
        // The block is given this store as well as the message, so it can reach the store's
        // adapters.
        ChatActionHandler callable = new ChatActionHandler(0, this, request);
        return DBUtil.performSuspending(this.__db, false, true, callable, continuation);
    }

    @Override
    public final Object updateChat(final ChatBotMessage cartEntry, Continuation<? super Unit> continuation) {
        ChatBotMessageWriter callable = new ChatBotMessageWriter(this, cartEntry);
        return DBUtil.performSuspending(this.__db, false, true, callable, continuation);
    }
}
