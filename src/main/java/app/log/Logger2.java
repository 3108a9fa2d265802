/*
 * Static logging front end that checks the shared LogPrinter's isLoggable gate and then passes a
 * level, tag and message to it. Overloads differ only in where the tag comes from (a string or a
 * class's simple name), whether the message is built with String.format, and whether a throwable's
 * stack trace is appended through printlnWithStack. Short aliases such as d, w, e, v and logInfo
 * delegate to the main methods and add nothing. With the printer's threshold of 5, only the warn
 * and error paths produce output; the debug, info, log, trace and verbose calls return after the
 * check without formatting anything.
 */
package app.log;

import android.util.Log;

public final class Logger2 {

    /**
     * Assigned once in the static initializer and read by every method, so the threshold for all
     * of these calls is set in LogPrinter.isLoggable alone.
     */
    public static final LogPrinter printer;

    static {
        printer = LogPrinter.INSTANCE;
    }

    public static void debug(String tag, String message) {
        if (printer.isLoggable(Log.DEBUG)) {
            printer.println(Log.DEBUG, tag, message);
        }
    }

    public static void debug(String tag, String message1, Object arg1, Object arg2) {
        if (printer.isLoggable(Log.DEBUG)) {
            // A null Locale means String.format applies no localization, so numbers come out the
            // same on every device locale; formatting happens only after the gate passes.
            String message = String.format(null, message1, new Object[]{arg1, arg2});
            printer.println(Log.DEBUG, tag, message);
        }
    }

    public static void debug(String tag, String format, Object arg) {

        if (printer.isLoggable(Log.DEBUG)) {
            String message = String.format(null, format, new Object[]{arg});
            printer.println(Log.DEBUG, tag, message);
        }
    }

    /**
     * Behaves the same as error2; with exactly two strings, the fixed error(String, String)
     * overload is chosen instead, so the message is not treated as a format.
     */
    public static void error(String tag, String format, Object... args) {

        if (printer.isLoggable(Log.ERROR)) {
            String message = String.format(null, format, args);
            printer.println(Log.ERROR, tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (printer.isLoggable(Log.ERROR)) {
            printer.println(Log.ERROR, tag, message);
        }
    }

    public static void error2(String tag, String format, Object... args) {

        if (printer.isLoggable(Log.ERROR)) {
            String message = String.format(null, format, args);
            printer.println(Log.ERROR, tag, message);
        }
    }

    /**
     * A Throwable third argument selects this overload over the varargs one, because non-varargs
     * overloads are tried first, so the throwable is printed as a stack trace and never used as a
     * format argument.
     */
    public static void error(String tag, String message, Throwable throwable) {
        if (printer.isLoggable(Log.ERROR)) {
            printer.printlnWithStack(Log.ERROR, tag, message, throwable);
        }
    }

    public static void error(Class<?> clazz, String message) {

        if (printer.isLoggable(Log.ERROR)) {
            // getSimpleName is empty for anonymous classes, which leaves the logged tag as just
            // the prefix.
            String tag = clazz.getSimpleName();
            printer.println(Log.ERROR, tag, message);
        }
    }

    public static void error(Class<?> clazz, String format, Object... args) {
        if (printer.isLoggable(Log.ERROR)) {
            String tag = clazz.getSimpleName();
            String message = String.format(null, format, args);
            printer.println(Log.ERROR, tag, message);
        }
    }

    public static void error(Class<?> clazz, String message, Throwable throwable) {
        if (printer.isLoggable(Log.ERROR)) {
            String tag = clazz.getSimpleName();
            printer.printlnWithStack(Log.ERROR, tag, message, throwable);
        }
    }

    public static void info(String tag, String message) {
        if (printer.isLoggable(Log.INFO)) {
            printer.println(Log.INFO, tag, message);
        }
    }

    public static void verbose(Class<?> clazz, String format, Object arg1, Object arg2) {
        if (printer.isLoggable(Log.VERBOSE)) {
            String tag = clazz.getSimpleName();
            String message = String.format(null, format, new Object[]{arg1, arg2});
            printer.println(Log.VERBOSE, tag, message);
        }
    }

    public static void verbose(Class<?> clazz, String format, Object arg1, Object arg2, Object arg3) {
        if (printer.isLoggable(Log.VERBOSE)) {
            String message = String.format(null, format, new Object[]{arg1, arg2, arg3});
            if (printer.isLoggable(Log.VERBOSE)) {
                printer.println(Log.VERBOSE, clazz.getSimpleName(), message);
            }
        }
    }

    /**
     * The format argument comes first here, before the class and the format string.
     */
    public static void verbose(Object arg, Class clazz, String format) {
        if (printer.isLoggable(Log.VERBOSE)) {
            String tag = clazz.getSimpleName();
            String message = String.format(null, format, new Object[]{arg});
            printer.println(Log.VERBOSE, tag, message);
        }
    }

    /**
     * Uses the fixed tag "RequestLoggingListener" and formats value, name and arg in that order.
     */
    public static void verboseRequest(String format, Long value, String name, Object arg) {
        if (printer.isLoggable(Log.VERBOSE)) {
            String message = String.format(null, format, new Object[]{value, name, arg});
            printer.println(Log.VERBOSE, "RequestLoggingListener", message);
        }
    }

    public static void verbose(String tag, String format, Object... args) {
        if (printer.isLoggable(Log.VERBOSE)) {
            String message = String.format(null, format, args);
            printer.println(Log.VERBOSE, tag, message);
        }
    }

    public static void warn(String tag, String format, Object... args) {
        if (printer.isLoggable(Log.WARN)) {
            String message = String.format(null, format, args);
            printer.println(Log.WARN, tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (printer.isLoggable(Log.WARN)) {
            printer.println(Log.WARN, tag, message);
        }
    }

    /**
     * A call with an exception and exactly two strings resolves here rather than to the varargs
     * overload further down, so the first string is the tag and the second is the message.
     */
    public static void warn(Exception exception, String tag, String message) {
        if (printer.isLoggable(Log.WARN)) {
            printer.printlnWithStack(Log.WARN, tag, message, exception);
        }
    }

    public static void warn(Class<?> clazz, String message) {
        if (printer.isLoggable(Log.WARN)) {
            String tag = clazz.getSimpleName();
            printer.println(Log.WARN, tag, message);
        }
    }

    public static void warn(Class<?> clazz, String format, Object... args) {
        if (printer.isLoggable(Log.WARN)) {
            String tag = clazz.getSimpleName();
            String message = String.format(null, format, args);
            printer.println(Log.WARN, tag, message);
        }
    }

    /**
     * As with the other throwable overloads, an Exception third argument picks this method over
     * warn(Class, String, Object...).
     */
    public static void warn(Class clazz, String message, Exception exception) {
        if (printer.isLoggable(Log.WARN)) {
            String tag = clazz.getSimpleName();
            printer.printlnWithStack(Log.WARN, tag, message, exception);
        }
    }

    public static void warn(String tag, Throwable throwable, String format, Object... args) {
        if (printer.isLoggable(Log.WARN)) {
            String message = String.format(null, format, args);
            printer.printlnWithStack(Log.WARN, tag, message, throwable);
        }
    }

    /**
     * This overload has no tag parameter; the tag comes from this class's name.
     */
    public static void warn(Exception exception, String message, Object... args) {
        if (printer.isLoggable(Log.WARN)) {
            // The args are applied once here; the result goes on as a plain message, so any '%' it
            // contains is not read as a format again.
            String formattedMessage = String.format(null, message, args);
            // The static type Exception makes this resolve to warn(Class, String, Exception),
            // which checks the WARN level a second time and appends the stack trace.
            warn(Logger2.class, formattedMessage, exception);
        }
    }

    /**
     * Same level and output as debug(String, String).
     */
    public static void log(String tag, String message) {
        if (printer.isLoggable(Log.DEBUG)) {
            printer.println(Log.DEBUG, tag, message);
        }
    }

    public static void log(String tag, String message, Throwable throwable) {
        if (printer.isLoggable(Log.DEBUG)) {
            printer.printlnWithStack(Log.DEBUG, tag, message, throwable);
        }
    }

    public static void log(String tag, String format, Object... args) {
        if (printer.isLoggable(Log.DEBUG)) {
            String message = String.format(null, format, args);
            printer.println(Log.DEBUG, tag, message);
        }
    }

    public static void logFull(String tag, String message) {
        log(tag, message);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void warning(String tag, String message) {
        warn(tag, message);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    /**
     * Logs at VERBOSE; v delegates here.
     */
    public static void trace(String tag, String message) {
        if (printer.isLoggable(Log.VERBOSE)) {
            printer.println(Log.VERBOSE, tag, message);
        }
    }

    public static void v(String tag, String message) {
        trace(tag, message);
    }

    /**
     * The detail follows the message, as in "where:: what".
     */
    public static void trace(String tag, String message, String detail) {
        // Nothing is inserted between the two parts, so any separator must already end the
        // message.
        trace(tag, message + detail);
    }
}
