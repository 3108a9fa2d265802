/*
 * Rewrites an SDP string so one codec's payload type comes first in the audio or video m-line. It
 * finds the m-line and the codec's rtpmap payload number, rebuilds that m-line and joins all lines
 * back with CRLF. If either line is missing, the input string comes back unchanged.
 */
package com.app.velvilix.conversation.main.calling.classes;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


@Instrumented
public class CodecManager {

    public static String preferCodec(String sdp, String codec, boolean isAudio) {
        // A null sdp throws here. An empty sdp yields one empty line and no m-line, so it is
        // returned as is.
        final String[] lines = sdp.split("\r\n");
        // The codec is put into the regex unescaped and must match case-sensitively. For example,
        // "a=rtpmap:9 G722/8000" matches G722 and captures 9.
        final Pattern codecPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        String mediaDescription;
        if (isAudio) {
            mediaDescription = "m=audio ";
        } else {
            mediaDescription = "m=video ";
        }
        String codecRtpMap = null;
        int mLineIndex = -1;
        // Scan until both the media line and the codec's rtpmap are found
        for (int i = 0; (i < lines.length) && (mLineIndex == -1 || codecRtpMap == null); i++) {
            // A line that starts the media section is never tested against the rtpmap pattern.
            if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
            } else {
                Matcher codecMatcher = codecPattern.matcher(lines[i]);
                if (codecMatcher.matches()) {
                    codecRtpMap = codecMatcher.group(1);
                }
            }
        }
        if (mLineIndex == -1) {
            LogInstrumentation.w("TAG", "No " + mediaDescription + " line, so can't prefer " + codec);
            return sdp;
        }

        if (codecRtpMap == null) {
            LogInstrumentation.w("TAG", "No rtpmap for " + codec);
            return sdp;
        }

        LogInstrumentation.d("TAG", new StringBuilder("Found ").append(codec).append(" rtpmap ").append(codecRtpMap).append(", prefer at ").append(lines[mLineIndex]).toString());

        // Parts 0 to 2 are media, port and protocol, so a valid line needs more than three parts.
        final String[] origMLineParts = lines[mLineIndex].split(" ");
        // The format of mLine is "m=<media> <port> <proto> <fmt> ...".
        int kMLineParamStartIndex = 3;
        if (origMLineParts.length > kMLineParamStartIndex) {
            // Reorder the codecs in the mLine based on the preferred codecRtpMap.
            final StringBuilder header = new StringBuilder();
            header.append(origMLineParts[0]);
            header.append(" ");
            header.append(origMLineParts[1]);
            header.append(" ");
            // Example: "m=audio 9 UDP/TLS/RTP/SAVPF 111 103 9" with payload 9 becomes "m=audio 9
            // UDP/TLS/RTP/SAVPF 9 111 103".
            header.append(origMLineParts[2]).append(" ").append(codecRtpMap);
            for (; kMLineParamStartIndex < origMLineParts.length; kMLineParamStartIndex++) {
                // Every other copy of the chosen payload is dropped, so it appears once. It is
                // still put first even if the m-line did not list it.
                if (!origMLineParts[kMLineParamStartIndex].equals(codecRtpMap)) {
                    header.append(" ");
                    header.append(origMLineParts[kMLineParamStartIndex]);
                }
            }
            lines[mLineIndex] = header.toString();
            LogInstrumentation.d("TAG", "Change media description: " + lines[mLineIndex]);
        } else {
            LogInstrumentation.e("TAG", "Wrong SDP media description format: " + lines[mLineIndex]);
        }
        // Every line, including the last, gets a CRLF after it. The output therefore always ends
        // in CRLF.
        final StringBuilder sdpStringBuilder = new StringBuilder();
        for (String line : lines) {
            sdpStringBuilder.append(line);
            sdpStringBuilder.append("\r\n");
        }
        return sdpStringBuilder.toString();
    }
}
