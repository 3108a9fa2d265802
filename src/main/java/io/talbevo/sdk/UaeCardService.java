/*
 * Adapts a lower-level smart-card channel to the JMRTD card service interface, supporting open and
 * close, applet selection, BAC and reading files by id. Active authentication, EAC, PACE and
 * stream access throw UnsupportedOperationException, and listener, ATR and transmit calls pass
 * straight to the wrapped CardService. doBAC stores the secure-messaging wrapper that readFile
 * then passes into every read. readFile also depends on selectFile: the last selected file id
 * decides both the command it sends and a fixed byte count, so selectFile must run first.
 */
package io.talbevo.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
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
import org.jmrtd.protocol.SecureMessagingWrapper;

public final class UaeCardService extends AbstractMRTDCardService {

    /**
     * Fixed applet identifier; selectApplet keeps whatever identifier it is given in aid.
     */
    public static final byte[] uaeAppletAid = new byte[]{-44, -103, 0, 0, 1, 1, 1, 0, 1, 0, 0, 0, 1};
    public static final Logger log = Logger.getLogger("io.talbevo.sdk.smartcard.reader.bhr");
    public final BACAPDUSender bacSender;
    /**
     * Passed to BACProtocol as its maximum transceive length, set to 256 in the constructor.
     */
    public final int maxTransceiveLength;
    public final ReadBinaryAPDUSender readBinarySender;
    /**
     * Shares readBinarySender; doBAC hands it each new wrapper, and getMaxReadBinaryLength is
     * answered from it.
     */
    public final DefaultFileSystem fileSystem;
    public final CardService cardService;
    public final boolean shouldCheckMac;
    /**
     * Null until doBAC succeeds and reset to null by close and sendSelectMF; readFile sends its
     * reads through whatever it holds at that moment.
     */
    public SecureMessagingWrapper wrapper;
    public boolean appletSelected;
    public byte[] aid;
    public boolean opened;
    /**
     * Last id given to selectFile; readFile uses it to choose its command bytes and its row of the
     * size table.
     */
    public short fileId;

    public UaeCardService(CardService cardService) {
        this.cardService = cardService;
        this.bacSender = new BACAPDUSender(cardService);
        this.readBinarySender = new ReadBinaryAPDUSender(cardService);
        this.maxTransceiveLength = 256;
        this.shouldCheckMac = false;
        this.appletSelected = false;
        this.opened = false;
        this.fileSystem = new DefaultFileSystem(this.readBinarySender, false);
    }

    /**
     * Stores aid before selecting, so later re-selects through sendSelectApplet reuse the same
     * identifier; this first select goes without a wrapper.
     */
    public void selectApplet(byte[] aid) throws CardServiceException {
        this.aid = aid;
        sendSelectApplet(false);
    }

    @Override
    public void addAPDUListener(APDUListener l) {
        cardService.addAPDUListener(l);
    }

    public void selectFile(short id) throws CardServiceException {
        CommandAPDU APDU;
        this.fileId = id;
        if (id == 0x0101) {
            // The command ends with a length byte of 2 and the id split high byte first, so 0x0101
            // becomes 0x01, 0x01; only the fourth byte differs between the two branches.
            APDU = new CommandAPDU(new byte[]{0, -92, 0, 4, 2, (byte) (id >> 8), (byte) id});
        } else {
            APDU = new CommandAPDU(new byte[]{0, -92, 0, 12, 2, (byte) (id >> 8), (byte) id});
        }
        ResponseAPDU response = cardService.transmit(APDU);
        // The status word is masked to its high byte and compared with a fixed value; only other
        // results, or no response at all, go to ApduResponseChecker.check.
        if (response == null || (response.getSW() & 65280) != 24832) {
            ApduResponseChecker.check(APDU, response);
        }
    }

    @Override
    public void close() {
        // opened is cleared in finally, so the service reads as closed even if the underlying
        // close throws, while wrapper is cleared only when that close returns normally.
        try {
            this.cardService.close();
            this.wrapper = null;
        } finally {
            this.opened = false;
        }
    }

    @Override
    public AAResult doAA(PublicKey publicKey, String digestAlgorithm, String signatureAlgorithm, byte[] challenge) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized BACResult doBAC(AccessKeySpec bacKey) throws CardServiceException {
        // Only a BACKeySpec is accepted; any other AccessKeySpec is rejected before a command
        // reaches the card.
        if (!(bacKey instanceof BACKeySpec)) {
            throw new IllegalArgumentException("Unsupported key type");
        }
        BACResult result = new BACProtocol(this.bacSender, this.maxTransceiveLength, this.shouldCheckMac).doBAC(bacKey);
        // The new wrapper goes to both this service and the file system, so reads through either
        // use the same channel.
        this.wrapper = result.getWrapper();
        this.fileSystem.setWrapper(this.wrapper);
        return result;
    }

    @Override
    public synchronized BACResult doBAC(SecretKey ksEnc, SecretKey ksMac) throws CardServiceException, GeneralSecurityException {
        BACResult result = new BACProtocol(this.bacSender, this.maxTransceiveLength, this.shouldCheckMac).doBAC(ksEnc, ksMac);
        this.wrapper = result.getWrapper();
        this.fileSystem.setWrapper(this.wrapper);
        return result;
    }

    @Override
    public synchronized EACCAResult doEACCA(BigInteger ifdOID, String ifdPublicKeyFileName, String ifdPublicKeyPassword, PublicKey publicKey) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized EACTAResult doEACTA(CVCPrincipal ifdCAReference, List<CardVerifiableCertificate> ifdTerminalCertificates, PrivateKey privateKey, String ifdEphemeralPublicKeyFileName, EACCAResult eacCAResult, String taAlgorithm) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized EACTAResult doEACTA(CVCPrincipal ifdCAReference, List<CardVerifiableCertificate> ifdTerminalCertificates, PrivateKey privateKey, String ifdEphemeralPublicKeyFileName, EACCAResult eacCAResult, PACEResult paceResult) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized PACEResult doPACE(AccessKeySpec key, String oid, AlgorithmParameterSpec params, BigInteger cardPublicKey) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<APDUListener> getAPDUListeners() {
        return this.cardService.getAPDUListeners();
    }

    @Override
    public byte[] getATR() throws CardServiceException {
        return this.cardService.getATR();
    }

    @Override
    public CardFileInputStream getInputStream(short s) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized CardFileInputStream getInputStream(short file, int bufferSize) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getMaxReadBinaryLength() {
        return this.fileSystem.getMaxReadBinaryLength();
    }

    @Override
    public SecureMessagingWrapper getWrapper() {
        return this.wrapper;
    }

    @Override
    public boolean isConnectionLost(Exception e) {
        return this.cardService.isConnectionLost(e);
    }

    @Override
    public boolean isOpen() {
        return this.opened;
    }

    @Override
    public void notifyExchangedAPDU(APDUEvent e) {
        Collection<APDUListener> apduListeners = this.cardService.getAPDUListeners();
        if (apduListeners != null && !apduListeners.isEmpty()) {
            for (APDUListener listener : apduListeners)
                listener.exchangedAPDU(e);
        }
    }

    @Override
    public void open() throws CardServiceException {
        // A call after a successful open returns without touching the underlying service.
        if (this.opened) {
            return;
        }
        synchronized (this) {
            this.cardService.open();
            this.opened = true;
        }
    }

    @Override
    public void removeAPDUListener(APDUListener l) {
        this.cardService.removeAPDUListener(l);
    }

    @Override
    public void sendSelectApplet(boolean hasWrapper) throws CardServiceException {
        // A repeat select is logged but still sent.
        if (this.appletSelected) {
            log.info("Re-selecting UAE applet");
        }
        if (hasWrapper) {
            readBinarySender.sendSelectApplet(this.wrapper, this.aid);
        } else {
            readBinarySender.sendSelectApplet(null, this.aid);
        }
        this.appletSelected = true;
    }

    @Override
    public void sendSelectMF() throws CardServiceException {
        // Selecting the master file drops the wrapper, so later reads go without one until doBAC
        // runs again.
        this.readBinarySender.sendSelectMF();
        this.wrapper = null;
    }

    @Override
    public ResponseAPDU transmit(CommandAPDU commandAPDU) throws CardServiceException {
        return this.cardService.transmit(commandAPDU);
    }

    public byte[] readFile(short id) throws CardServiceException, IOException {
        CommandAPDU APDU;

        // This select differs from selectFile's in its third and fourth bytes, and the choice
        // rests on the previously selected file, not on id.
        if (this.fileId == 0x0101) {
            APDU = new CommandAPDU(new byte[]{0, -92, 2, 0, 2, (byte) (id >> 8), (byte) id});
        } else {
            APDU = new CommandAPDU(new byte[]{0, -92, 2, 12, 2, (byte) (id >> 8), (byte) id});
        }
        ResponseAPDU response = cardService.transmit(APDU);
        // Unlike selectFile, a null response skips the check here, and reading goes ahead.
        if (response != null && (response.getSW() & 65280) != 24832) {
            ApduResponseChecker.check(APDU, response);
        }

        // Fixed file sizes per selected file and element id
        int size = 0;
        // Any pair not listed leaves size at 0, so the loop below never runs and an empty array is
        // returned.
        if (this.fileId == 0x0101 && id == 0x01) {
            size = 597;
        }
        if (this.fileId == 0x0101 && id == 0x02) {
            size = 36;
        }
        if (this.fileId == 0x0101 && id == 0x03) {
            size = 6000;
        }
        if (this.fileId == 0x0101 && id == 0x05) {
            size = 512;
        }
        if (this.fileId == 0x0101 && id == 0x06) {
            size = 1590;
        }
        if (this.fileId == 0x0101 && id == 0x08) {
            size = 20000;
        }

        if (this.fileId == 0x0301 && id == 0x01) {
            size = 3;
        }
        if (this.fileId == 0x0301 && id == 0x02) {
            size = 47;
        }
        if (this.fileId == 0x0301 && id == 0x03) {
            size = 33;
        }

        int offset = 0;
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            while (offset < size) {
                // At most 255 bytes are read per command; for size 597 the loop asks for 255, 255,
                // then 87 bytes at offsets 0, 255 and 510, stopping at 597.
                int le = offset + 255 > size ? size - offset : 255;
                // Each read goes through the current wrapper, which is null before doBAC.
                byte[] data = this.readBinarySender.sendReadBinary(this.wrapper, 0, offset, le, false, false);
                outputStream.write(data);
                offset += le;
            }
            return outputStream.toByteArray();
        }
    }
}
