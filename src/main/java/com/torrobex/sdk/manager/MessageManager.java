package com.torrobex.sdk.manager;

import com.torrobex.sdk.DBHelper;
import com.torrobex.sdk.DBMessageOverlay;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A manager for SQLite global event queue.
 * It provides methods for other module to enqueue and dequeue.
 *
 */
public class MessageManager {

    /** The dbHelper. */
    public DBHelper dbHelper = null;

    /** The closed. */
    public boolean closed = false;

    /** The input queue. */
    public BlockingQueue<JSONObject> inputQueue = new LinkedBlockingQueue<JSONObject>();

    /** The output queue. */
    public BlockingQueue<JSONObject> outputQueue = new LinkedBlockingQueue<JSONObject>();

    /** The overlay. */
    public DBMessageOverlay overlay = null;

    /**
     * Instantiates a new message manager.
     *
     * @param dbHelper the db helper
     */
    public MessageManager(DBHelper dbHelper) {
        this.dbHelper = dbHelper;

        // The overlay thread moves events between SQLite and the two queues. Both queues are owned
        // here, so a replacement thread picks up the same pending items.
        overlay = new DBMessageOverlay(this.dbHelper, inputQueue, outputQueue);
        overlay.start();
    }

    /**
     * Enqueue a JSONObject of event to SQLite.
     *
     * @param jObj the j obj
     */
    public void enqueue(JSONObject jObj) {
        if (closed) {
            return;
        }

        // Replaces an overlay thread that has ended, so enqueued events keep being stored. The
        // join only waits for the old thread to finish.
        if (overlay.getState() == Thread.State.TERMINATED) {
            try {
                overlay.join();
            } catch (Exception ex) {

            }
            overlay = new DBMessageOverlay(dbHelper, inputQueue, outputQueue);
            overlay.start();
        }
        try {
            // The queue is unbounded, so put does not wait for space. If the thread is
            // interrupted, the event is silently dropped.
            inputQueue.put(jObj);
        } catch (Exception ex) {

        }
    }

    /**
     * Dequeue a JSONObject of event from SQLite.
     *
     * @return the jSON object
     */
    public JSONObject dequeue() throws InterruptedException {
        // After close, callers get the same exception as an interrupted wait, so a consumer loop
        // exits the same way.
        if (closed) {
            throw new InterruptedException();
        }

        return outputQueue.take();
    }

    /**
     * Checks if is saved.
     *
     * @param jObj the j obj
     * @return true, if is saved
     */
    public boolean isSaved(JSONObject jObj) {
        try {
            // Counts as saved only when exactly one row with that _id was deleted. A missing or
            // non-integer _id gives false.
            int id = jObj.getInt("_id");
            return (dbHelper.deleteEvent(id) == 1);
        } catch (JSONException e) { }
        return false;
    }
}
