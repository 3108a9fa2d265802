package io.talbevo.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.sf.scuba.smartcards.CardFileInputStream;

public final class NetworkUtils {

    /**
     * Suffixes accepted for a configured API host.
     */
    public static final List<String> trustedHosts = Arrays.asList("sdk-vendor.example", "internal-lab.example", "partner-one.example", "partner-two.example");

    public static final String baseUrl;

    static {
        String b = "aHR0cHM6Ly9pZC5kZXYudXF1ZG8uaW8v";
        baseUrl = new String(Base64.decode(b, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * Reads the card file until end of stream in 8 KB chunks; the stream itself is left open.
     */
    public static byte[] readAll(CardFileInputStream inputStream) throws IOException {
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            byte[] b = new byte[8192];
            int bytesRead = 0;
            while ((bytesRead = inputStream.read(b)) != -1) {
                byteArrayOutputStream.write(b, 0, bytesRead);
            }
            return byteArrayOutputStream.toByteArray();
        }
    }

    /**
     * Requests networks with internet access over Wi-Fi or cellular; failures while registering
     * are swallowed.
     */
    public static void registerCallback(Activity activity, NetworkLossListener callback) {
        try {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            activity.getSystemService(ConnectivityManager.class).registerNetworkCallback(builder.build(), callback);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    // Falls back to the default URL unless the configured one is HTTPS on a trusted host
    public static String baseUrl(Context context) {
        String url = context.getString(R.string.uq_api_base_url);
        // A trailing slash is added so relative paths resolve under the base.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (!url.toLowerCase().startsWith("https")) {
            return baseUrl;
        }
        try {
            URL urlObject = new URL(url);
            for (String it : trustedHosts) {
                // Host match is by suffix, so any subdomain of a listed host is accepted.
                if (urlObject.getHost().toLowerCase().endsWith(it)) {
                    return url;
                }
            }
            return baseUrl;
        } catch (Exception e) {
            e.getMessage();
            return baseUrl;
        }
    }

    public static void unregisterCallback(Activity activity, NetworkLossListener callback) {
        try {
            activity.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(callback);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static String decodeBase32() {
        String m = "IVJFET2SL4YDAMBQGAYDAMI=";
        String baseNoPad = m.replace("=", "");
        // Each Base32 character holds 5 bits, so 8 characters decode to 5 bytes.
        byte[] result = new byte[baseNoPad.length() * 5 / 8];
        char[] cArr = baseNoPad.toUpperCase().toCharArray();
        int index = 0;
        int bitCount = 0;
        int dataBuffer = 0;
        for (char ch : cArr) {
            int j = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(ch);
            if (j != -1) {
                // Bits accumulate until a full byte can be emitted; leftover bits are kept by the
                // mask below.
                dataBuffer = (dataBuffer << 5) | j;
                bitCount += 5;
                if (bitCount >= 8) {
                    bitCount -= 8;
                    result[index] = (byte) (dataBuffer >> bitCount);
                    index++;
                    dataBuffer &= (1 << bitCount) - 1;
                }
            } else {
                // Any character outside the Base32 alphabet aborts decoding.
                return "no message";
            }
        }
        return new String(result);
    }
}
