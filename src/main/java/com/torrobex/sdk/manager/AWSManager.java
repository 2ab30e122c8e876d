/*
 * Buffers string records on disk through a KinesisRecorder and submits them in batches. The
 * constructor starts a background HandlerThread and a single-thread executor, then posts Cognito
 * and recorder setup 10 ms later. Until that setup sets recorder, putRecord returns false. A flush
 * either runs at once on the caller's thread or is delayed: submitTask is posted to the handler
 * after 60 s and hands flushTask to the executor. The pending flag stops further calls from
 * posting more delayed flushes until submitAllRecords clears it. All flushing and saving locks the
 * same instance monitor.
 */
package com.torrobex.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.regions.Regions;
import com.torrobex.sdk.Config;
import com.torrobex.sdk.utility.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AWSManager {

    /** The context. */
    public Context context = null;

    /** The debug. */
    public boolean debug = false;

    /** The pending. */
    public boolean pending = false;

    /** The flush interval ms. */
    public final long flushIntervalMs = 60 * 1000;

    /** The recorder. */
    public KinesisRecorder recorder = null;

    /** The executor. */
    public ExecutorService executor = null;

    /** The handler thread. */
    public HandlerThread handlerThread = null;

    /** The handler. */
    public Handler handler = null;

    /** The stream name. */
    public String streamName = null;

    /** The submit task. */
    public final Runnable submitTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the handler thread and moves the submit onto the executor thread, so the
            // handler's looper is not held up by the upload.
            executor.execute(flushTask);
        }
    };

    /** The flush task. */
    public final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            // Locks the outer instance, the same monitor as the synchronized methods, so a timed
            // flush cannot interleave with putRecord or flush.
            synchronized(AWSManager.this) {
                if (debug) {
                    Logger.warn("Flushing Kinesis messages ");
                }

                submitAllRecords();
            }
        }
    };

    /**
     * Instantiates a new AWS manager.
     *
     * @param context the context
     * @param debug the debug
     */
    public AWSManager(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;

        handlerThread = new HandlerThread("AWSManager", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        executor = Executors.newSingleThreadExecutor();

        // Setup is posted rather than run inline, so the constructor returns at once. If it
        // throws, the exception is only logged and recorder stays null, so putRecord keeps
        // returning false.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    initCognito();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }, 10);
    }

    /**
     * Flush.
     *
     * @param now the now
     */
    public synchronized void flush(boolean now) {
        if (debug) {
            Logger.warn("flush %s ", now);
        }

        // With now true, records are submitted right away. Otherwise a delayed submit is posted
        // only if none is pending.
        if (now) {
            pending = true;
            submitAllRecords();
        } else if (!pending) {
            pending = true;
            handler.postDelayed(submitTask, flushIntervalMs);
        }
    }

    /**
     * Inits the cognito.
     */
    public final void initCognito() {
        CognitoCachingCredentialsProvider provider = new CognitoCachingCredentialsProvider(
                context,
                "YOUR_AWS_ACCOUNT_ID",
                "YOUR_COGNITO_IDENTITY_POOL_ID",
                "YOUR_COGNITO_UNAUTH_ROLE_ARN",
                "YOUR_COGNITO_AUTH_ROLE_ARN",
                Regions.US_EAST_1);
        if (debug) {
            Logger.debug("%s Cognito " + provider.getIdentityId(), ".");
        }

        initRecorder(provider);
    }

    /**
     * Inits the recorder.
     *
     * @param provider the provider
     */
    public final void initRecorder(CognitoCachingCredentialsProvider provider) {
        streamName = Config.eventStreamName;
        recorder = new KinesisRecorder(context.getDir("EVENTS", Context.MODE_PRIVATE), Regions.AP_NORTHEAST_1,
                provider);
        // Posts the first delayed flush, so records already on disk from earlier runs are
        // submitted about 60 s after setup.
        flush(false);
    }

    /**
     * Put record.
     *
     * @param flush the flush
     * @param data the data
     * @return true, if successful
     */
    public synchronized boolean putRecord(boolean flush, String data) {
        try {
            if (debug) {
                Logger.verbose("put %s", data);
            }

            if (recorder == null) {
                if (debug) {
                    Logger.warn("kinesis recorder not initialize yet!");
                }
                return false;
            }

            // Above 80% of the disk limit, the new record is dropped and a submit is tried
            // instead. For example, with a 1000-byte limit and 801 bytes used, the method submits
            // and returns false without saving.
            if (recorder.getDiskBytesUsed() > recorder.getDiskByteLimit() * 0.8) {
                if (debug) {
                    Logger.warn("kinesis recorder disk bytes used: %d, limit: %d", recorder.getDiskBytesUsed(),
                            recorder.getDiskByteLimit());
                }

                submitAllRecords();
                return false;
            }

            // A null data throws here and is caught below, giving false.
            recorder.saveRecord(data.getBytes("UTF-8"), streamName);

            if (flush) {
                pending = true;
                submitAllRecords();
            } else if (!pending) {
                pending = true;
                handler.postDelayed(submitTask, flushIntervalMs);
            }

            return true;
        } catch (Exception e) {
            if (debug) {
                Logger.logException(e);
            }
            return false;
        }
    }

    /**
     * Submit all records.
     */
    public final synchronized void submitAllRecords() {
        try {
            // If recorder is still null, the exception is caught and logged only in debug mode.
            recorder.submitAllRecords();
            if (debug) {
                Logger.warn("flushing submitAllRecords done");
            }
        } catch (Exception e) {
            if (debug) {
                Logger.logException(e);
            }
        }

        // Cleared even when the submit failed, so the next put can post a new delayed flush.
        pending = false;
    }
}
