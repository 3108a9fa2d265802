package com.app.velvilix.conversation.main.xmpp;

import android.util.Base64;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.utils.CryptoHelper;
import com.app.velvilix.conversation.main.utils.TLSSocketFactory;
import com.app.velvilix.conversation.main.xml.Element;
import com.app.velvilix.conversation.main.xml.Tag;
import com.app.velvilix.conversation.main.xml.XmlReader;
import com.app.velvilix.conversation.main.xmpp.stanzas.AbstractStanza;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket;
import com.app.velvilix.conversation.main.xmpp.stanzas.PresencePacket;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import app.log.Logger2;

/**
 * The link of one account to its XMPP server (RFC 6120): a socket to the account's host and port
 * (the account's hostname, else its jid's domain), the stream, TLS when the server offers it
 * (checked by the trust manager the service hands in), SASL PLAIN with the account's user name and
 * password, resource binding and the session. Once bound the account is ONLINE and a reader thread
 * hands each received message, presence and unasked IQ to its listener, and each IQ answer to the
 * callback waiting for its id. A link lost by itself is tried again after a delay; one ended by
 * disconnect is not.
 */
public class XmppConnection implements Runnable {

    /** Told when the account's state changed: CONNECTING, ONLINE once bound, OFFLINE when lost. */
    public interface OnStatusChanged {
        void onStatusChanged(Account account);
    }

    private static final String TAG = "XmppConnection";
    private static final int CONNECT_TIMEOUT = 30_000;
    private static final long RECONNECT_DELAY = 5_000;
    private static final ScheduledExecutorService RECONNECTS = Executors.newSingleThreadScheduledExecutor(runnable -> {
        final Thread thread = new Thread(runnable, TAG + " reconnect");
        thread.setDaemon(true);
        return thread;
    });

    private final Account account;
    private final SecureRandom secureRandom = new SecureRandom();
    private final Map<String, OnIqPacketReceived> packetCallbacks = new ConcurrentHashMap<>();
    private OnMessagePacketReceived messageListener;
    private OnPresencePacketReceived presenceListener;
    private OnIqPacketReceived unregisteredIqListener;
    private OnStatusChanged statusListener;
    private X509TrustManager trustManager;

    private Socket socket;
    private Writer writer;
    private XmlReader tagReader;
    private boolean encrypted;
    private boolean authenticated;
    private volatile boolean disconnected;
    private Thread thread;

    public XmppConnection(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public void setOnMessagePacketReceivedListener(OnMessagePacketReceived listener) {
        this.messageListener = listener;
    }

    public void setOnPresencePacketReceivedListener(OnPresencePacketReceived listener) {
        this.presenceListener = listener;
    }

    /** Gets the IQs that no request of this link waits for (server pushes and requests). */
    public void setOnUnregisteredIqPacketReceivedListener(OnIqPacketReceived listener) {
        this.unregisteredIqListener = listener;
    }

    public void setOnStatusChangedListener(OnStatusChanged listener) {
        this.statusListener = listener;
    }

    /** The trust manager that checks the server's certificate once the stream turns to TLS. */
    public void setTrustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    public void clearAllListeners() {
        messageListener = null;
        presenceListener = null;
        unregisteredIqListener = null;
        statusListener = null;
    }

    /** Opens the link on its own thread, unless it is already open or opening. */
    public synchronized void connect() {
        if (thread != null && thread.isAlive()) {
            return;
        }
        disconnected = false;
        thread = new Thread(this, TAG + " " + account.getJid().asBareJid());
        thread.start();
    }

    /** Connects again after [delayMillis], unless the link was ended by disconnect meanwhile. */
    public void reconnectAfterDelay(long delayMillis) {
        RECONNECTS.schedule(() -> {
            if (!disconnected) {
                connect();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** Ends the stream and closes the socket; the account goes OFFLINE and is not reconnected. */
    public void disconnect() {
        disconnected = true;
        try {
            if (account.getStatus() == Account.State.ONLINE) {
                send("</stream:stream>");
            }
        } catch (IOException e) {
            // The socket is closed below in any case.
        }
        closeSocket();
        account.setStatus(Account.State.OFFLINE);
    }

    public boolean isBound() {
        return account.getStatus() == Account.State.ONLINE;
    }

    @Override
    public void run() {
        boolean retry = true;
        try {
            changeStatus(Account.State.CONNECTING);
            final String hostname = account.getHostname();
            final String host = hostname == null || hostname.isEmpty() ? account.getServer() : hostname;
            final Socket plain = new Socket();
            socket = plain;
            plain.connect(new InetSocketAddress(host, account.getPort()), CONNECT_TIMEOUT);
            encrypted = false;
            authenticated = false;
            startStream();
            processStream();
        } catch (AuthenticationException e) {
            Logger2.error(TAG, account.getJid().asBareJid() + ": " + e.getMessage());
            retry = false;
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            Logger2.error(TAG, account.getJid().asBareJid() + ": connection lost", e);
        } finally {
            closeSocket();
            packetCallbacks.clear();
            if (!disconnected) {
                changeStatus(Account.State.OFFLINE);
                if (retry) {
                    reconnectAfterDelay(RECONNECT_DELAY);
                }
            }
        }
    }

    /** Sends the stream header on the current socket and reads the answer with a fresh reader. */
    private void startStream() throws IOException {
        writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        tagReader = new XmlReader();
        tagReader.setInputStream(socket.getInputStream());
        send("<?xml version='1.0'?><stream:stream to='" + account.getServer()
                + "' version='1.0' xml:lang='en' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'>");
    }

    private void processStream() throws IOException, GeneralSecurityException {
        Tag tag = tagReader.readTag();
        while (tag != null && !tag.isEnd("stream:stream")) {
            if (tag.isStart("stream:features")) {
                processFeatures(tagReader.readElement(tag));
            } else if (tag.isStart("proceed")) {
                tagReader.readElement(tag);
                switchOverToTls();
            } else if (tag.isStart("success")) {
                tagReader.readElement(tag);
                authenticated = true;
                startStream();
            } else if (tag.isStart("failure")) {
                throw new AuthenticationException("refused: " + tagReader.readElement(tag));
            } else if (tag.isStart("stream:error")) {
                throw new IOException("stream error: " + tagReader.readElement(tag));
            } else if (tag.isStart("iq")) {
                processIq(read(tag, new IqPacket()));
            } else if (tag.isStart("message")) {
                final MessagePacket packet = read(tag, new MessagePacket());
                final OnMessagePacketReceived listener = messageListener;
                if (listener != null) {
                    listener.onMessagePacketReceived(account, packet, false);
                }
            } else if (tag.isStart("presence")) {
                final PresencePacket packet = read(tag, new PresencePacket());
                final OnPresencePacketReceived listener = presenceListener;
                if (listener != null) {
                    listener.onPresencePacketReceived(account, packet);
                }
            }
            tag = tagReader.readTag();
        }
    }

    /** The stanza that [tag] opens, read up to its end tag into [packet]. */
    private <T extends AbstractStanza> T read(Tag tag, T packet) throws IOException {
        final Element element = tagReader.readElement(tag);
        packet.setAttributes(element.getAttributes());
        packet.setChildren(element.getChildren());
        return packet;
    }

    private void processIq(IqPacket packet) {
        final IqPacket.TYPE type = packet.getType();
        final String id = packet.getId();
        final OnIqPacketReceived callback = (type == IqPacket.TYPE.RESULT || type == IqPacket.TYPE.ERROR) && id != null
                ? packetCallbacks.remove(id) : null;
        final OnIqPacketReceived receiver = callback != null ? callback : unregisteredIqListener;
        if (receiver != null) {
            receiver.onIqPacketReceived(account, packet);
        }
    }

    private void processFeatures(Element features) throws IOException {
        if (!encrypted && features.hasChild("starttls")) {
            send("<starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>");
        } else if (!authenticated && features.hasChild("mechanisms")) {
            authenticate(features.findChild("mechanisms"));
        } else if (authenticated && features.hasChild("bind")) {
            bind(features.hasChild("session"));
        }
    }

    private void switchOverToTls() throws IOException, GeneralSecurityException {
        final TLSSocketFactory factory = new TLSSocketFactory(new X509TrustManager[]{trustManager}, secureRandom);
        final SSLSocket tls = (SSLSocket) factory.createSocket(socket, account.getServer(), account.getPort(), true);
        tls.startHandshake();
        socket = tls;
        encrypted = true;
        startStream();
    }

    private void authenticate(Element mechanisms) throws IOException {
        if (!encrypted) {
            throw new IOException("the stream is not encrypted");
        }
        boolean plain = false;
        for (Element mechanism : mechanisms.getChildren()) {
            plain |= "PLAIN".equals(mechanism.getContent());
        }
        if (!plain) {
            throw new AuthenticationException("the server offers no PLAIN mechanism");
        }
        final String credentials = "\u0000" + account.getUsername() + "\u0000" + account.getPassword();
        final Element auth = new Element("auth", "urn:ietf:params:xml:ns:xmpp-sasl");
        auth.setAttribute("mechanism", "PLAIN");
        auth.setContent(Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        send(auth.toString());
    }

    /** Binds the account's resource (or one the server picks), then opens the session if asked. */
    private void bind(boolean session) throws IOException {
        final IqPacket iq = new IqPacket(IqPacket.TYPE.SET);
        final Element bind = iq.addChild("bind", "urn:ietf:params:xml:ns:xmpp-bind");
        if (account.getResource() != null) {
            bind.addChild("resource").setContent(account.getResource());
        }
        sendIqPacket(iq, (account, result) -> {
            final Element answer = result.findChild("bind");
            final String jid = answer == null ? null : answer.findChildContent("jid");
            if (result.getType() != IqPacket.TYPE.RESULT || jid == null) {
                Logger2.error(TAG, account.getJid().asBareJid() + ": bind failed " + result);
                closeSocket();
                return;
            }
            account.setResource(Jid.of(jid).getResource());
            if (session) {
                final IqPacket start = new IqPacket(IqPacket.TYPE.SET);
                start.addChild("session", "urn:ietf:params:xml:ns:xmpp-session");
                sendIqPacket(start, (a, answered) -> changeStatus(Account.State.ONLINE));
            } else {
                changeStatus(Account.State.ONLINE);
            }
        });
    }

    /**
     * Sends [packet]; an IQ without id gets one. A [callback] gets the result or error of that id.
     * Returns false when the socket could not take it.
     */
    public boolean sendIqPacket(IqPacket packet, OnIqPacketReceived callback) {
        if (packet.getId() == null) {
            packet.setId(CryptoHelper.random(9, secureRandom));
        }
        if (callback != null) {
            packetCallbacks.put(packet.getId(), callback);
        }
        final boolean sent = sendPacket(packet);
        if (!sent && callback != null) {
            packetCallbacks.remove(packet.getId());
        }
        return sent;
    }

    /** Sends a message, presence or other stanza; false when the socket could not take it. */
    public boolean sendPacket(Element packet) {
        try {
            send(packet.toString());
            return true;
        } catch (IOException e) {
            Logger2.error(TAG, account.getJid().asBareJid() + ": could not send " + packet.getName(), e);
            closeSocket();
            return false;
        }
    }

    private void send(String xml) throws IOException {
        final Writer out = writer;
        if (out == null) {
            throw new IOException("not connected");
        }
        synchronized (this) {
            out.write(xml);
            out.flush();
        }
    }

    private void changeStatus(Account.State status) {
        account.setStatus(status);
        final OnStatusChanged listener = statusListener;
        if (listener != null) {
            listener.onStatusChanged(account);
        }
    }

    private void closeSocket() {
        final Socket current = socket;
        writer = null;
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                // Already closed.
            }
        }
    }

    /** The server refused the account's credentials: connecting again would not help. */
    private static class AuthenticationException extends IOException {
        AuthenticationException(String message) {
            super(message);
        }
    }
}
