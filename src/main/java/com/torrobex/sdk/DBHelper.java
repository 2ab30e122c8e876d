/*
 * Stores data in a local SQLite database with two tables. EVENT queues JSON events under
 * autoincrement ids, and FILTER holds JSON configurations under ids the caller chooses.
 * storeEvent, loadEvents and deleteEvent form a persist-load-delete cycle, while storeFilter and
 * loadFilters replace and read filters. Each write runs in its own transaction. Failures are
 * swallowed or logged and come back as -1, 0 or an empty list instead of exceptions. Version 2 is
 * the one that adds FILTER, and onUpgrade creates that table for databases still at version 1.
 */
package com.torrobex.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torrobex.sdk.model.Filter;
import com.torrobex.sdk.utility.L;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version, so each new
     * version needs its own case there.
     */
    private static final int     DB_VERSION      = 2;
    private static final String  DB_NAME         = "i2wapi.db";

    /** creates tbl */
    private static final String  DDL_EVENT =
            "CREATE TABLE IF NOT EXISTS EVENT (_id INTEGER PRIMARY KEY AUTOINCREMENT, _PARAM TEXT);";
    /**
     * _id has no AUTOINCREMENT here because storeFilter supplies the id itself and replaces on
     * conflict.
     */
    private static final String  DDL_FILTER =
            "CREATE TABLE IF NOT EXISTS FILTER (_id INTEGER PRIMARY KEY, _PARAMS TEXT);";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Both tables are created in one transaction, so if either DDL fails neither is kept;
            // the exception is swallowed here.
            db.beginTransaction();

            try {
                db.execSQL(DDL_EVENT);
                db.execSQL(DDL_FILTER);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // fail to create tables!
            } finally {
                db.endTransaction();
            }

        } catch (Exception e) {
            // fail to start transaction
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion == newVersion) {
            return;
        } else {
            // Applies each version step after oldVersion up to newVersion in order. For example, 1
            // to 2 runs case 2 once and creates FILTER, and versions without a case do nothing.
            int version = oldVersion+1;
            while (version <= newVersion) {
                switch(version) {
                case 2:
                    createFilterTable(db);
                    break;
                }
                version++;
            }
        }
    }

    /**
     * Returns the new row id, or -1 when insert reports failure or an exception occurs;
     * synchronized alongside the other store and load methods on this helper.
     */
    public synchronized int storeEvent(JSONObject event) {
        String json = event.toString();
        // Android's JSONObject.toString returns null when serialization fails, so such an event is
        // rejected before touching the database.
        if (json == null) {
            return -1;
        }

        int eventId = -1;

        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_PARAM", json);

            db.beginTransaction();
            try {
                eventId = (int) db.insert("EVENT", null, values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // ignore
            } finally {
                db.endTransaction();
            }

        } catch (Exception e) {
            L.errorWithCause("Failed to store event", e);
        }

        return eventId;
    }

    /**
     * Returns every stored event with its row id written into "_id", which callers later pass to
     * deleteEvent. Rows whose text does not parse are skipped, and a database error yields an
     * empty or partial list.
     */
    public synchronized List<JSONObject> loadEvents() {
        List<JSONObject> list = new LinkedList<JSONObject>();

        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.query(false, "EVENT", null, null, null, null, null, null, null);

            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        try {
                            // A null projection returns columns in table order, so index 0 is _id
                            // and index 1 is _PARAM.
                            int eventId = cursor.getInt(0);
                            String eventJson = cursor.getString(1);
                            JSONObject event = new JSONObject(eventJson);
                            event.put("_id", eventId);
                            list.add(event);
                        } catch (Exception e) {
                            // ignore
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                L.error("Catch exception during getStoredEngages : %s", e.toString());
            } finally {
                cursor.close();
            }

        } catch (Exception e) {
            L.error("Catch database exception : %s", e.toString());
        }

        return list;
    }

    /**
     * Returns the number of rows removed: 1 when the id existed, 0 when it did not or when any
     * exception was swallowed.
     */
    public int deleteEvent(int eventId) {
        int affectedRows = 0;

        try {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                affectedRows = db.delete("EVENT", "_id=?", new String[]{String.valueOf(eventId)});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // ignore exception
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            // ignore exception
        }

        return affectedRows;
    }

    /**
     * Called from onUpgrade with the database being upgraded; IF NOT EXISTS makes a repeat call
     * harmless.
     */
    public final void createFilterTable(SQLiteDatabase db) {
        try {
            db.beginTransaction();

            try {
                db.execSQL(DDL_FILTER);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // fail to create tables!
            } finally {
                db.endTransaction();
            }

        } catch (Exception e) {
            // fail to start transaction
        }
    }
    
    /**
     * CONFLICT_REPLACE means storing filter id 5 twice leaves one row holding the later JSON. The
     * returned row id equals filterId, because an INTEGER PRIMARY KEY column is the rowid, or -1
     * on failure.
     */
    public synchronized int storeFilter(int filterId, JSONObject filterConfig) {
        String json = filterConfig.toString();
        if (json == null) {
            return -1;
        }

        int insertId = -1;

        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_id", filterId);
            values.put("_PARAMS", json);

            db.beginTransaction();
            try {
                insertId = (int) db.insertWithOnConflict("FILTER", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // ignore
            } finally {
                db.endTransaction();
            }

        } catch (Exception e) {
            L.errorWithCause("Failed to store filter", e);
        }
        return insertId;
    }

    /**
     * Works like loadEvents but wraps each row in a Filter. Rows that fail to parse are skipped.
     */
    public synchronized List<Filter> loadFilters() {
        List<Filter> list = new LinkedList<Filter>();

        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.query(false, "FILTER", null, null, null, null, null, null, null);

            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        try {
                            int filterId = cursor.getInt(0);
                            String filterJson = cursor.getString(1);
                            
                            list.add(new Filter(filterId, new JSONObject(filterJson)));
                        } catch (Exception e) {
                            // ignore
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                L.error("Catch exception during GetFilters : %s", e.toString());
            } finally {
                cursor.close();
            }

        } catch (Exception e) {
            L.error("Catch database exception : %s", e.toString());
        }

        return list;
    }

}
