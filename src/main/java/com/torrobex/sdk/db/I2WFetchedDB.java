/*
 * Wraps one SQLite database opened from the app's private storage, serializing every database call
 * on the instance so threads cannot interleave them. openFetchedDB must succeed before the query,
 * exec and transaction methods are used, because they call the handle directly. mIsDBReady is
 * protected for subclasses to set, and closeFetchedDB clears it before closing.
 */
package com.torrobex.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torrobex.sdk.utility.L;

/***
 * Construct a local database.
 *
 */
public abstract class I2WFetchedDB {
    protected boolean 				mIsDebug	= false;
    protected Context 				mContext 	= null;
    protected boolean 				mIsDBReady 	= false;
    private SQLiteDatabase 			mDB 		= null;
    protected Object				mLockObj	= new Object();

    public I2WFetchedDB(Context app, boolean debug) {
        mContext = app;
        mIsDebug = debug;
    }

    /**
     * Checks inTransaction first, so a call outside beginTransaction is a no-op instead of an
     * IllegalStateException.
     */
    public synchronized void setTransactionSuccessful() {
        if (mDB.inTransaction()) {
            mDB.setTransactionSuccessful();
        }
    }

    public synchronized void beginTransaction() {
        mDB.beginTransaction();
    }

    public synchronized void endTransaction() {
        mDB.endTransaction();
    }

    public synchronized void execSQL(String sql) {
        mDB.execSQL(sql);
    }

    public synchronized Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDB.rawQuery(sql, selectionArgs);
    }

    public synchronized void closeFetchedDB() {
        mIsDBReady = false;
        try {
            if (mDB != null && mDB.isOpen()) {
                mDB.close();
            }
        } catch (Exception e) {
            if (mIsDebug) {
                L.errorWithCause("", e);
            }
        }
    }

    public synchronized boolean isDBReady() {
        return mIsDBReady;
    }

    /**
     * Reuses an already open handle and still returns true; returns false if opening throws,
     * logging only in debug mode.
     */
    public synchronized boolean openFetchedDB(String name) {
        boolean ret = false;
        try {
            if (mDB == null || !mDB.isOpen()) {
                mDB = mContext.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            }
            ret = true;
        } catch (Exception e) {
            if (mIsDebug) {
                L.errorWithCause("", e);
            }
        }  return ret;
    }

    /**
     * Accepts null or already closed cursors; not synchronized because it does not touch the
     * database handle.
     */
    public void closeCursor(Cursor c) {
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }
}
