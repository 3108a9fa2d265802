package com.app.velvilix.conversation.main.xmpp;

import android.content.Context;
import androidx.work.WorkerParameters;
import com.app.velvilix.conversation.main.parser.MessageParser;
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceRestApiManager;
import javax.inject.Provider;

/**
 * Pairs the assisted arguments (context, parameters) with the injected REST manager and message
 * parser to build a PushMessageAckWorker.
 */
public final class PushMessageAckWorker_Factory {
    private final Provider<XmppServiceRestApiManager> xmppServiceRestApiManagerProvider;
    private final Provider<MessageParser> messageParserProvider;

    public PushMessageAckWorker_Factory(Provider<XmppServiceRestApiManager> provider, Provider<MessageParser> provider2) {
        this.xmppServiceRestApiManagerProvider = provider;
        this.messageParserProvider = provider2;
    }

    public static PushMessageAckWorker_Factory create(Provider<XmppServiceRestApiManager> provider, Provider<MessageParser> provider2) {
        return new PushMessageAckWorker_Factory(provider, provider2);
    }

    public static PushMessageAckWorker newInstance(Context context, WorkerParameters workerParameters, XmppServiceRestApiManager xmppServiceRestApiManager, MessageParser messageParser) {
        return new PushMessageAckWorker(context, workerParameters, xmppServiceRestApiManager, messageParser);
    }

    public PushMessageAckWorker get(Context context, WorkerParameters workerParameters) {
        return newInstance(context, workerParameters, this.xmppServiceRestApiManagerProvider.get(), this.messageParserProvider.get());
    }
}
