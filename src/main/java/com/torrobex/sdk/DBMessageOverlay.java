/*
 * Runs as a worker thread that persists events before handing them on. On start it re-queues every
 * event still in the database from earlier runs, then loops: take from incomingQueue, store, tag
 * with the row "_id", put on outgoingQueue. Only events stored successfully are forwarded.
 */
package com.torrobex.sdk;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

public class DBMessageOverlay extends Thread {
    public BlockingQueue<JSONObject> incomingQueue;
    public BlockingQueue<JSONObject> outgoingQueue;
    /**
     * Volatile, so a stop request from another thread is seen at the next loop check.
     */
    public volatile boolean stopped = false;
    public DBHelper dbHelper;

    public DBMessageOverlay(DBHelper dbHelper, BlockingQueue<JSONObject> incomingQueue, BlockingQueue<JSONObject> outgoingQueue) {
        this.incomingQueue = incomingQueue;
        this.outgoingQueue = outgoingQueue;
        this.dbHelper = dbHelper;
    }
    @Override
    public void run() {
        
        replayStoredEvents();
        
        while(!stopped) {
            try {
                JSONObject event = incomingQueue.take();
                // An event without "type" ends the whole thread, not just that event.
                if(!event.has("type")) return;
                
                int eventId = dbHelper.storeEvent(event);
                
                // An event that failed to store is dropped and not forwarded.
                if(eventId == -1) continue;
                
                event.put("_id", eventId);
                outgoingQueue.put(event);
                
            } catch (InterruptedException ex) {
                // Restores the interrupt flag before the thread exits.
                Thread.currentThread().interrupt();
                return;
            } catch (Exception ex) {
                continue;
            }
        }
    }
    
    public final void replayStoredEvents() {
        try {
            List<JSONObject> storedEvents = dbHelper.loadEvents();
            for(JSONObject e : storedEvents) {
                // These events already carry "_id" from loadEvents, so they can be deleted after
                // delivery like new ones.
                outgoingQueue.put(e);
            }
        } catch (Exception e) {
            //do nothing
        }   
    }

}
