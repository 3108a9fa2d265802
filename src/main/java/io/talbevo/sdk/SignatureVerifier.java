package io.talbevo.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import javax.crypto.Cipher;

import net.sf.scuba.util.Hex;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Checks document signatures: RSA keys by recovering the signed message, EC keys through a
 * standard Signature check.
 */
public final class SignatureVerifier {

    public static final BouncyCastleProvider provider = new BouncyCastleProvider();

    /**
     * Returns whether the signature matches; any provider or crypto failure is rethrown as
     * SecurityException, and a key that is neither RSA nor EC raises IllegalArgumentException.
     */
    public static boolean verify(PublicKey publicKey, String signatureAlgorithm, byte[] signedBytes, byte[] signatureBytes) {
        try {
            if (publicKey instanceof RSAPublicKey) {
                Cipher cipher = Cipher.getInstance(publicKey.getAlgorithm(), provider);
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                // Raw RSA decryption of the signature yields the encoded message: header byte,
                // recovered message part, digest and trailer.
                byte[] plainBytes = cipher.doFinal(signatureBytes);
                String lastHexChar = Hex.bytesToHexString(plainBytes);
                String digestName = "SHA-256";
                int digestSize = 32;
                // Trailer length in bytes; SHA-256 is the default until the trailer says
                // otherwise.
                int offset = 2;
                // A trailing 0xBC marks SHA-1 with a one-byte trailer, otherwise SHA-256 with the two-byte trailer 0x34CC
                if (lastHexChar.endsWith("BC")) {
                    offset = 1;
                    digestName = "SHA-1";
                    digestSize = 20;
                } else if (!lastHexChar.endsWith("34CC")) {
                    return false;
                }
                // Partial message recovery requires the 0x6A header and room for the digest and trailer
                if (plainBytes.length < 1 + digestSize + offset || plainBytes[0] != 0x6A) {
                    return false;
                }
                // Recovered message part, between the header byte and the digest; for a 128-byte
                // block with SHA-256 it spans bytes 1 to 93.
                byte[] plainDigest = Arrays.copyOfRange(plainBytes, 1, plainBytes.length - offset - digestSize);
                // The digest covers the recovered part followed by the signed bytes, so their
                // order must stay.
                byte[] extendedSignedBytes = Arrays.copyOf(plainDigest, plainDigest.length + signedBytes.length);
                System.arraycopy(signedBytes, 0, extendedSignedBytes, plainDigest.length, signedBytes.length);
                byte[] digest = MessageDigest.getInstance(digestName).digest(extendedSignedBytes);
                String digestValue = Hex.bytesToHexString(digest);
                // Digest embedded just before the trailer, compared as hex text with the fresh
                // digest.
                String digestPart = Hex.bytesToHexString(Arrays.copyOfRange(plainBytes, ((plainBytes.length - offset) - digestSize), plainBytes.length - offset));
                return digestValue.equals(digestPart);
            } else if (publicKey instanceof ECPublicKey) {
                // signatureAlgorithm is used only for EC keys; the RSA branch picks its digest
                // from the trailer.
                Signature sig = Signature.getInstance(signatureAlgorithm, provider);
                sig.initVerify(publicKey);
                sig.update(signedBytes);
                // EC signatures arrive as raw r||s and must be DER-encoded before this provider
                // verifies them.
                return sig.verify(toDerSignature(signatureBytes));
            }
        } catch (Exception e) {
            throw new SecurityException(e);
        }
        throw new IllegalArgumentException("public key is neither RSA neither EC");
    }

    // Converts a raw r||s signature into a DER-encoded sequence of two integers
    public static byte[] toDerSignature(byte[] signatureBytes) throws IOException {
        byte[] rb = new byte[(signatureBytes.length / 2) + 1];
        // A leading zero keeps each half a positive BigInteger even when its top bit is set.
        rb[0] = 0;
        System.arraycopy(signatureBytes, 0, rb, 1, signatureBytes.length / 2);
        byte[] sb = new byte[(signatureBytes.length / 2) + 1];
        sb[0] = 0;
        System.arraycopy(signatureBytes, signatureBytes.length / 2, sb, 1, signatureBytes.length / 2);
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(new BigInteger(rb)));
        v.add(new ASN1Integer(new BigInteger(sb)));
        DERSequence s = new DERSequence(v);
        try (ByteArrayOutputStream bOut = new ByteArrayOutputStream()) {
            s.encodeTo(bOut);
            return bOut.toByteArray();
        }
    }

}
