package app.contactsync;

import kotlin.Unit;

public final class WebCallAcallListenerAlt implements kotlin.jvm.functions.Function0<Unit> {

    public final SignalingSocketClient client;

    public final String sessionId;

    public WebCallAcallListenerAlt(final SignalingSocketClient signalingSocketClient, final String str) {
        this.client = signalingSocketClient;
        this.sessionId = str;
    }

    @Override
    public final Unit invoke() {
        final String str = this.sessionId;
        final SignalingSocketClient signalingSocketClient = this.client;

        // The frame body is "clear:" plus the session id, e.g. "clear:abc"; a null id gives
        // "clear:null".
        String message = "clear:" + str;
        signalingSocketClient.sendFrame(message, "clear_session");
        return Unit.INSTANCE;
    }
}
