/*
 * Wraps an SSL socket factory taken from an SSLContext that is initialised with the given trust
 * managers, the given random source and no key managers. Every createSocket overload delegates to
 * the wrapped factory and then passes the result through enableTLSOnSocket. There, SSLSocket
 * instances get SSLSocketHelper.setSecurity applied before they are returned. CryptoHelper
 * reorders the default cipher suites, while the supported suites are passed through unchanged.
 */
package com.app.velvilix.conversation.main.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class TLSSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory internalSSLSocketFactory;

    public TLSSocketFactory(X509TrustManager[] x509TrustManagerArr, SecureRandom secureRandom) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sSLContext = SSLSocketHelper.getSSLContext();
        // Passing null key managers means no client certificate is offered. The context must be
        // initialised before getSocketFactory is called, or that call throws.
        sSLContext.init(null, x509TrustManagerArr, secureRandom);
        this.internalSSLSocketFactory = sSLContext.getSocketFactory();
    }

    /**
     * Any socket that is not an SSLSocket is returned untouched.
     */
    private static Socket enableTLSOnSocket(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocketHelper.setSecurity((SSLSocket)socket);
        }
        return socket;
    }

    /**
     * Layers TLS over an existing socket. autoClose controls whether closing the TLS socket also
     * closes the underlying socket.
     */
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enableTLSOnSocket(this.internalSSLSocketFactory.createSocket(socket, host, port, autoClose));
    }

    public String[] getDefaultCipherSuites() {
        return CryptoHelper.getOrderedCipherSuites(this.internalSSLSocketFactory.getDefaultCipherSuites());
    }

    public String[] getSupportedCipherSuites() {
        return this.internalSSLSocketFactory.getSupportedCipherSuites();
    }

    public Socket createSocket(String host, int port) throws IOException {
        return enableTLSOnSocket(this.internalSSLSocketFactory.createSocket(host, port));
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLSOnSocket(this.internalSSLSocketFactory.createSocket(host, port, localHost, localPort));
    }

    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLSOnSocket(this.internalSSLSocketFactory.createSocket(host, port));
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(this.internalSSLSocketFactory.createSocket(address, port, localAddress, localPort));
    }
}
