/*
 * Turns a Throwable into a stack-trace string through shared settings on DbBackendInitializer.
 * Loading this class first installs a FormatHook on that shared formatter, so the hook is in place
 * before any call.
 */
package app.error.format;

import hooks.FormatHook;

import stacktrace.AudioTranscribeViewModel;
import stacktrace.DbBackendInitializer;

import java.util.Collections;
import java.util.IdentityHashMap;

public final class StackTraceFormatter {
    public static final int CAUSE_CAPTION_INDENT;

    static {
        // Fixed at zero.
        CAUSE_CAPTION_INDENT = 0;
        // installs the hook the shared formatter uses
        DbBackendInitializer.hook = new FormatHook();
    }

    public static String formatStackTrace(Throwable throwable) {
        // identity set guards against cyclic cause chains
        AudioTranscribeViewModel traced = new AudioTranscribeViewModel(throwable, Collections.newSetFromMap(new IdentityHashMap()));
        // Read on every call, so a change to any shared DbBackendInitializer field affects the
        // next output.
        boolean trimFrames = DbBackendInitializer.trimFrames;
        return DbBackendInitializer.format(traced, "", false, false, DbBackendInitializer.indent, DbBackendInitializer.causePrefix, DbBackendInitializer.suppressedPrefix, trimFrames, DbBackendInitializer.lineSeparator);
    }
}
