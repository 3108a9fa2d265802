package app.contactsync;

import kotlin.Unit;

public final class WebCallAcallListenerAlt implements kotlin.jvm.functions.Function0 {

    public final SignalingSocketClient client;

    public final String sessionId;

    public WebCallAcallListenerAlt(final SignalingSocketClient signalingSocketClient, final String str) {
        this.client = signalingSocketClient;
        this.sessionId = str;
    }

    @Override
    public final java.lang.Object invoke() {
        final String str = this.sessionId;
        final SignalingSocketClient signalingSocketClient = this.client;

        // The frame body is "clear:" plus the session id, e.g. "clear:abc"; a null id gives
        // "clear:null".
        String message = "clear:" + str;
        signalingSocketClient.sendFrame(message, "clear_session");
        return Unit.INSTANCE;
    }
}
