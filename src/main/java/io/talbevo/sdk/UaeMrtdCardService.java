/*
 * Adapts a raw smart-card connection to the JMRTD card-service interface for reading a travel
 * document chip over Basic Access Control only. A caller opens the service, selects the applet,
 * runs doBAC, and then reads files with readElementaryFile; the other authentication protocols and
 * stream accessors throw UnsupportedOperationException. doBAC stores the secure messaging wrapper
 * it gets back, and that wrapper is shared by applet selection, file selection and READ BINARY
 * until sendSelectMF or close clears it. APDU listeners, the ATR, raw transmit and connection-loss
 * checks all pass straight through to the wrapped CardService.
 */
package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import javax.crypto.SecretKey;

import net.sf.scuba.smartcards.APDUEvent;
import net.sf.scuba.smartcards.APDUListener;
import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;
import net.sf.scuba.tlv.TLVInputStream;
import net.sf.scuba.util.Hex;

import org.jmrtd.AbstractMRTDCardService;
import org.jmrtd.AccessKeySpec;
import org.jmrtd.BACKeySpec;
import org.jmrtd.DefaultFileSystem;
import org.jmrtd.cert.CVCPrincipal;
import org.jmrtd.cert.CardVerifiableCertificate;
import org.jmrtd.protocol.AAResult;
import org.jmrtd.protocol.BACAPDUSender;
import org.jmrtd.protocol.BACProtocol;
import org.jmrtd.protocol.BACResult;
import org.jmrtd.protocol.EACCAResult;
import org.jmrtd.protocol.EACTAResult;
import org.jmrtd.protocol.PACEResult;
import org.jmrtd.protocol.ReadBinaryAPDUSender;
import org.jmrtd.protocol.SecureMessagingAPDUSender;
import org.jmrtd.protocol.SecureMessagingWrapper;

public final class UaeMrtdCardService extends AbstractMRTDCardService {

    /**
     * One shared logger for all instances; it is used only to report that the applet is being
     * selected again.
     */
    public static final Logger logger = Logger.getLogger("io.talbevo.sdk.smartcard.reader.sau");

    /**
     * Underlying connection; every sender below is built on it, so every APDU from this service
     * goes through this object.
     */
    public final CardService cardService;

    /**
     * Set after the first applet selection and never cleared, so later selections only add a log
     * line.
     */
    public boolean appletSelected;

    /**
     * Tracks whether open succeeded; it is reset by close even if the underlying close throws.
     */
    public boolean opened;

    /**
     * Both senders wrap the same card service: the first carries the BAC handshake, the second
     * carries SELECT and READ BINARY commands.
     */
    public final BACAPDUSender bacSender;
    public final ReadBinaryAPDUSender readBinarySender;

    /** File system used to read files from the card. */
    public final DefaultFileSystem fileSystem;

    /** Wrapper used for secure messaging, or null if no SM is in place. */
    public SecureMessagingWrapper wrapper;

    /**
     * Passed unchanged to every BACProtocol instance; with extendedLength false, responses stay
     * within short-length APDUs.
     */
    public final int maxTransceiveLength;

    public final boolean extendedLength;

    /**
     * Used as the AID in every applet selection, with or without secure messaging.
     */
    public static final byte[] APPLET_AID = {};

    public static final byte[] EMPTY_BYTES = {};

    /**
     * The file system starts without a wrapper and gets one only when a doBAC call succeeds.
     */
    public UaeMrtdCardService(CardService cs) {
        this.cardService = cs;
        this.bacSender = new BACAPDUSender(cs);
        this.readBinarySender = new ReadBinaryAPDUSender(cs);
        this.maxTransceiveLength = 256;
        this.extendedLength = false;
        this.appletSelected = false;
        this.opened = false;
        this.fileSystem = new DefaultFileSystem(readBinarySender, false);
    }

    /**
     * Passing true sends the SELECT through the current wrapper, which is null before BAC; passing
     * false always sends it in plain.
     */
    @Override
    public final void sendSelectApplet(boolean b) throws CardServiceException {

        if (appletSelected)
            logger.info("Re-selecting UAE applet");

        if (b) {
            readBinarySender.sendSelectApplet(getWrapper(), APPLET_AID);
        } else {
            readBinarySender.sendSelectApplet(null, APPLET_AID);
        }
        appletSelected = true;
    }

    @Override
    public final synchronized BACResult doBAC(AccessKeySpec accessKeySpec) throws CardServiceException {
        if (!(accessKeySpec instanceof BACKeySpec)) {
            throw new IllegalArgumentException("Unsupported key type");
        }

        BACProtocol bac = new BACProtocol(bacSender, maxTransceiveLength, extendedLength);
        BACResult bacResult = bac.doBAC(accessKeySpec);

        // Keeps the new session in both places, because getWrapper and readElementaryFile use this
        // field while the file system holds its own copy.
        wrapper = bacResult.getWrapper();
        fileSystem.setWrapper(wrapper);

        return bacResult;
    }

    /**
     * Same flow as the key-spec variant, except that the session keys are given directly instead
     * of being derived from document data.
     */
    @Override
    public final synchronized BACResult doBAC(SecretKey kEnc, SecretKey kMac) throws CardServiceException, GeneralSecurityException {
        BACProtocol bac = new BACProtocol(bacSender, maxTransceiveLength, extendedLength);
        BACResult bacResult = bac.doBAC(kEnc, kMac);

        wrapper = bacResult.getWrapper();
        fileSystem.setWrapper(wrapper);
        return bacResult;
    }

    /**
     * Only BAC is implemented: EAC chip and terminal authentication, active authentication, PACE
     * and both getInputStream variants throw UnsupportedOperationException, so file data comes
     * from readElementaryFile instead.
     */
    @Override
    public final synchronized EACCAResult doEACCA(BigInteger bigInteger, String s, String s1, PublicKey publicKey) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final synchronized EACTAResult doEACTA(CVCPrincipal cvcPrincipal, List<CardVerifiableCertificate> list, PrivateKey privateKey, String s, EACCAResult eacCAResult, PACEResult paceResult) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final synchronized EACTAResult doEACTA(CVCPrincipal cvcPrincipal, List<CardVerifiableCertificate> list, PrivateKey privateKey, String s, EACCAResult eacCAResult, String s1) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final AAResult doAA(PublicKey publicKey, String s, String s1, byte[] bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final synchronized PACEResult doPACE(AccessKeySpec accessKeySpec, String s, AlgorithmParameterSpec algorithmParameterSpec, BigInteger bigInteger) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final SecureMessagingWrapper getWrapper() {
        return wrapper;
    }

    @Override
    public final void sendSelectMF() throws CardServiceException {
        readBinarySender.sendSelectMF();
        // After a master-file select the session wrapper held here is dropped, so later wrapped
        // selects and reads are sent without secure messaging until BAC runs again.
        wrapper = null;
    }

    @Override
    public final byte[] getATR() throws CardServiceException {
        return cardService.getATR();
    }

    @Override
    public final ResponseAPDU transmit(CommandAPDU commandAPDU) throws CardServiceException {
        return cardService.transmit(commandAPDU);
    }

    @Override
    public final boolean isOpen() {
        return opened;
    }

    @Override
    public final void open() throws CardServiceException {
        // Returns early without touching the card when already open; opened becomes true only
        // after the underlying open returns, so an exception leaves it false.
        if (opened) { return; }
        synchronized (this) {
            cardService.open();
            opened = true;
        }
    }

    @Override
    public final void close() {
        // The wrapper is cleared only when the underlying close returns normally, while the
        // finally block marks the service closed in every case.
        try {
            cardService.close();
            wrapper = null;
        } finally {
            opened = false;
        }
    }

    @Override
    public final boolean isConnectionLost(Exception e) {
        return cardService.isConnectionLost(e);
    }

    @Override
    public final int getMaxReadBinaryLength() {
        // Reports the file system's limit, although readElementaryFile uses its own fixed chunk
        // size of 255.
        return fileSystem.getMaxReadBinaryLength();
    }

    @Override
    public final CardFileInputStream getInputStream(short i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final synchronized CardFileInputStream getInputStream(short i, int i1) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void addAPDUListener(APDUListener apduListener) {
        cardService.addAPDUListener(apduListener);
    }

    @Override
    public final void removeAPDUListener(APDUListener apduListener) {
        cardService.removeAPDUListener(apduListener);
    }

    @Override
    public final Collection<APDUListener> getAPDUListeners() {
        return cardService.getAPDUListeners();
    }

    @Override
    public final void notifyExchangedAPDU(APDUEvent apduEvent) {
        // Events go to the listeners registered on the wrapped service, the same set that add and
        // remove change; a null or empty set means nothing is called.
        Collection<APDUListener> listeners = cardService.getAPDUListeners();
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (APDUListener apduListener: listeners) {
            apduListener.exchangedAPDU(apduEvent);
        }
    }

    public final void sendData(byte[] data) throws CardServiceException {
        byte[] command = new byte[data.length + 5];
        // 5-byte command header followed by the data
        System.arraycopy(new byte[] {}, 0, command, 0, 5);
        System.arraycopy(data, 0, command, 5, data.length);

        // The response is passed to ApduResponseChecker together with the command; nothing from it
        // is returned to the caller.
        CommandAPDU apdu = new CommandAPDU(command);
        ResponseAPDU response = cardService.transmit(apdu);

        ApduResponseChecker.check(apdu, response);
    }

    public final void sendText(String text) throws CardServiceException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);

        byte[] command = new byte[data.length + 5];
        // 5-byte command header followed by the UTF-8 text
        System.arraycopy(new byte[] {}, 0, command, 0, 5);
        System.arraycopy(data, 0, command, 5, data.length);

        CommandAPDU apdu = new CommandAPDU(command);
        ResponseAPDU response = cardService.transmit(apdu);

        ApduResponseChecker.check(apdu, response);
    }

    /**
     * Selects the file by its two-byte identifier through the current wrapper, reads the size from
     * the select response, then fetches the whole file with READ BINARY.
     */
    public final byte[] readElementaryFile(short fileId) throws CardServiceException, IOException {
        byte[] apdu = new byte[] {
                (byte) 0x00,                                        // CLA
                (byte) 0xA4,    // INS
                (byte) 0x00,                         // P1
                (byte) 0x00,                                          // P2
                (byte) 0x02,                                    // LC length of data
                (byte) (fileId >> 8),
                (byte) fileId
        };
        CommandAPDU commandAPDU = new CommandAPDU(apdu);
        // A new SecureMessagingAPDUSender is built per call; with a null wrapper the command goes
        // out unprotected.
        ResponseAPDU response = new SecureMessagingAPDUSender(cardService).transmit(wrapper, commandAPDU);

        ApduResponseChecker.check(commandAPDU, response);

        int fileSize = 0;
        // Scans the response bytes for tag 0x81 and reads its value as a big-endian unsigned size
        // via hex, for example bytes 0x01 0x2C give "012c", which is 300; values that do not fit
        // an int make parseInt throw NumberFormatException.
        try (TLVInputStream tlvIn = new TLVInputStream(new ByteArrayInputStream(response.getBytes()))) {
            tlvIn.skipToTag(0x81);
            int l = tlvIn.readLength();
            byte[] fileSizeBytes = new byte[l];
            int countSize = tlvIn.read(fileSizeBytes, 0, l);
            // If the size value holds no bytes the method returns an empty array without reading
            // anything.
            if (countSize <= 0) { return new byte[0]; }
            String hexLength = Hex.toHexString(fileSizeBytes);
            fileSize = Integer.parseInt(hexLength, 16);
        }


        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // Reads in chunks of up to 255 bytes, so a 300-byte file takes 255 bytes at offset 0
            // and then 45 at offset 255; a size of 0 skips the loop and returns an empty array.
            for (int offset = 0; offset < fileSize; ) {
                int le = 255;
                if ((offset + le) > fileSize) { le = (fileSize - offset); }
                out.write(readBinarySender.sendReadBinary(wrapper, 0, offset, le, false, false));
                offset += le;
            }
            return out.toByteArray();
        }
    }
}
