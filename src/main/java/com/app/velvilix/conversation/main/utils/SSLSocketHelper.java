package com.app.velvilix.conversation.main.utils;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The TLS settings of the chat connection's sockets (TLSSocketFactory): the context they come
 * from, and the protocols and cipher suites a socket may use.
 */
public final class SSLSocketHelper {

    private SSLSocketHelper() {
    }

    public static SSLContext getSSLContext() throws NoSuchAlgorithmException {
        return SSLContext.getInstance("TLS");
    }

    /**
     * Leaves only the TLS protocols the socket supports enabled (no SSL), and its cipher suites in
     * the order CryptoHelper gives them.
     */
    public static void setSecurity(SSLSocket socket) {
        final List<String> protocols = new ArrayList<>();
        for (String protocol : socket.getSupportedProtocols()) {
            if (protocol.startsWith("TLS")) {
                protocols.add(protocol);
            }
        }
        socket.setEnabledProtocols(protocols.toArray(new String[0]));
        socket.setEnabledCipherSuites(CryptoHelper.getOrderedCipherSuites(socket.getEnabledCipherSuites()));
    }
}
