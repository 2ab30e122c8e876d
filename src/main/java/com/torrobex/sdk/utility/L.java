/*
 * Writes Android log messages under one shared tag, filtered by a global minimum Level, and
 * prefixes each with the calling class, method and line number. Each public logging method first
 * compares the current level with its own. formatMessage then applies String.format and asks
 * getCallerContext to read the caller's frame from the thread's stack trace.
 */
package com.torrobex.sdk.utility;

import android.util.Log;

public class L {

    /**
     * Static, so setTag changes the tag for every caller at once.
     */
    public static String tag = "<tag unset>";
    /**
     * Messages below this level are dropped; V, the lowest, lets everything through.
     */
    public static Level level = Level.V;

    public static void debug(String str, Object... args) {
        // Example: with level W (4), debug returns here since 4 > 2, while error (5) still logs.
        if (level.getValue() > Level.D.getValue()) {
            return;
        }

        String line = formatMessage(str, args);
        Log.d(tag, line);
    }

    public static void error(String str, Object... args) {
        if (level.getValue() > Level.E.getValue()) {
            return;
        }

        String line = formatMessage(str, args);
        Log.e(tag, line);
    }

    public static void errorWithCause(String str, Throwable cause, Object... args) {
        if (level.getValue() > Level.E.getValue()) {
            return;
        }

        String line = formatMessage(str, args);
        Log.e(tag, line, cause);
    }

    public static void logException(Throwable cause) {
        if (level.getValue() > Level.E.getValue()) {
            return;
        }

        // A null message skips formatting and leaves only the caller prefix before the exception.
        String line = formatMessage(null);
        Log.e(tag, line, cause);
    }

    public static void warn(String str, Object... args) {
        if (level.getValue() > Level.W.getValue()) {
            return;
        }

        String line = formatMessage(str, args);
        Log.w(tag, line);
    }

    public static void verbose(String str, Object... args) {
        if (level.getValue() > Level.V.getValue()) {
            return;
        }

        String line = formatMessage(str, args);
        Log.v(tag, line);
    }

    public static final String formatMessage(String message, Object... args) {
        if (message == null) {
            message = "";
        } else {
            // String.format runs only when args are given, so a message containing % with no args
            // is logged as is.
            if (args != null && args.length > 0) {
                message = String.format(message, args);
            }
        }
        LogContext context = getCallerContext();
        StringBuilder msg = new StringBuilder();
        // Produces text such as "Foo.bar@42: hello".
        msg
            .append(context.className).append(".")
            .append(context.methodName).append("@")
            .append(context.lineNumber).append(": ")
            .append(message);
        return msg.toString();
    }

    // index 5 skips the stack frames of the logging helpers and points at the caller
    public static LogContext getCallerContext() {
        StackTraceElement[] stElements = Thread.currentThread().getStackTrace();
        // The index is tied to the call depth of a logging method, then formatMessage, then
        // getCallerContext. Calling formatMessage or getCallerContext from any other depth reports
        // the wrong frame.
        StackTraceElement e = stElements[5];
        return new LogContext(e);
    }

    /**
     * Keeps the text after the last dot, so "com.x.Foo$Bar" becomes "Foo$Bar"; a name without a
     * dot is returned unchanged.
     */
    public static String stripPackageName(String name) {
        int lastDot = name.lastIndexOf(".");
        if (lastDot == -1) {
            return name;
        } else {
            return name.substring(lastDot + 1);
        }
    }

    public static void setTag(String tag) {
        L.tag = tag;
    }

    public static String toSimpleName(String name) {
        return stripPackageName(name);
    }

    public enum Level {
        V(1), D(2), I(3), W(4), E(5);

        public int value;

        Level(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class LogContext {
        public String className;
        public String methodName;
        public int lineNumber;

        public LogContext(StackTraceElement e) {
            className = L.toSimpleName(e.getClassName());
            methodName = e.getMethodName();
            lineNumber = e.getLineNumber();
        }
    }
}
