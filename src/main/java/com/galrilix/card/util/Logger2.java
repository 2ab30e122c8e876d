package com.galrilix.card.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Per-class logger. Messages written with log() are also queued as push-log items, which
 * UpdateService uploads (NfcPushTask) when logging is enabled, then clears the uploaded ones.
 */
public final class Logger2 {
    private static final List<PushItem> queue = Collections.synchronizedList(new LinkedList<PushItem>());
    private final String tag;

    private Logger2(String tag) {
        this.tag = tag;
    }

    public static Logger2 forClass(Class<?> cls) {
        return new Logger2(cls.getSimpleName());
    }

    public static Logger2 getLogger(Class<?> cls) {
        return forClass(cls);
    }

    public final void log(String message) {
        Log.i(tag, String.valueOf(message));
        if (queue.size() < 500) {
            queue.add(new PushItem(tag, String.valueOf(message), System.currentTimeMillis()));
        }
    }

    public final void info(String message) {
        Log.i(tag, String.valueOf(message));
    }

    public final void error(String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** A snapshot of the queued items. */
    public final List<PushItem> getItems() {
        synchronized (queue) {
            return new ArrayList<>(queue);
        }
    }

    /** Removes the given items (a getItems snapshot); items queued since stay. */
    public final void clearItems(List<PushItem> items) {
        queue.removeAll(items);
    }

    /** One queued log line. */
    public static final class PushItem {
        public final String tag;
        public final String message;
        public final long time;

        PushItem(String tag, String message, long time) {
            this.tag = tag;
            this.message = message;
            this.time = time;
        }
    }
}
