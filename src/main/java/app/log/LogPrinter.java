/*
 * Writes lines to Android logcat under a prefixed tag and sets the priority threshold that callers
 * check first through isLoggable. printlnWithStack adds a throwable's stack trace text after the
 * message.
 */
package app.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

final public class LogPrinter {

    public static final LogPrinter INSTANCE = new LogPrinter();

    public final boolean isLoggable(int priority) {
        // Priorities run VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6, so only WARN and above pass;
        // for example, DEBUG gives 5 <= 3, false.
        return 5 <= priority;
    }

    public static void println(int level, String tag, String message) {
        // Every tag is prefixed, so "Sync" is logged as "unknown:Sync".
        Log.println(level, "unknown:" + tag, message);
    }

    public static void printlnWithStack(int level, String tag, String message, Throwable throwable) {

        String prefixedTag = "unknown:" + tag;
        // The message must be non-null, because StringBuilder(String) throws on null; a null
        // throwable leaves the message with only a trailing newline.
        StringBuilder builder = new StringBuilder(message).append('\n');
        String stackTrace;
        if (throwable == null) {
            stackTrace = "";
        } else {
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            stackTrace = writer.toString();
        }
        Log.println(level, prefixedTag, builder.append(stackTrace).toString());
    }
}
