/*
 * Opens the local favorites database and keeps its one table at schema version 5. A fresh install
 * builds the whole table at once in onCreate, while an older install is brought forward by
 * onUpgrade, which adds the columns later versions introduced. Callers run statements through
 * executeSql or read through query, and each opens the database on demand.
 */
package com.galrilix.favorite.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.socks.library.KLog;

public class CDbManager extends SQLiteOpenHelper {

    public final static String TAG = CDbManager.class.getSimpleName();
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, and each new step
     * needs a matching column in buildCreateTableSql as well.
     */
    private final static int DataBase_Ver = 5;
    private final static String DataBase_Name = "dbBillOrgan.db";
    private final static String Table_Code = "tFavoriteCode";

    public CDbManager(Context context) {
        super(context, DataBase_Name, null, DataBase_Ver);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(buildCreateTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The checks below are not exclusive: an install at version 2 runs the steps for 3, 4 and
        // 5 in that order, while one at version 4 runs only step 5.
        KLog.i(TAG, String.format("onUpgrade() in oldVersion = %d, newVersion = %d ", oldVersion, newVersion));

        /*
            version 2 add column: "fTkType INTEGER NOT NULL DEFAULT 0 "
         */
        if (oldVersion < 2) {
            addColumn(db, Table_Code, "fTkType INTEGER NOT NULL DEFAULT 0 ");
        }

        /*
            version 3 add column: "fCityId INTEGER NOT NULL DEFAULT 0 "
        */
        if (oldVersion < 3) {
            addColumn(db, Table_Code, "fCityId INTEGER NOT NULL DEFAULT 0 ");
            addColumn(db, Table_Code, "fCityChannelId INTEGER NOT NULL DEFAULT 0 ");
        }


        /*
            version 4 add column: "fIsRead INTEGER NOT NULL DEFAULT 1 "
                                 "fCreateTime INTEGER NOT NULL DEFAULT 0 "
        */
        if (oldVersion < 4) {
            addColumn(db, Table_Code, "fIsRead INTEGER NOT NULL DEFAULT 1 ");
            addColumn(db, Table_Code, "fCreateTime INTEGER NOT NULL DEFAULT 0 ");
            // the database being upgraded must be used here; opening it again from inside onUpgrade fails
            try {
                // Existing rows get the upgrade time as their creation time, so they are not left
                // at the column default of 0.
                db.execSQL("update " + Table_Code + " set " + "fCreateTime" + " =" + System.currentTimeMillis());
            } catch (Exception e) {
                KLog.i(TAG, "error：" + e.toString());
            }
        }

        if (oldVersion < 5) {
            addColumn(db, Table_Code, "fExtraLabels TEXT ");
        }
    }

    public final void addColumn(SQLiteDatabase db, String tableName, String sql) {
        // Builds, for example, ALTER TABLE tFavoriteCode  ADD COLUMN fExtraLabels TEXT; a failure
        // such as a column that already exists is only logged, so the remaining steps still run.
        String addColumn = String.format("ALTER TABLE %s  ADD COLUMN %s ", tableName, sql);
        try {
            db.execSQL(addColumn);
        } catch (Exception e) {
            KLog.i(TAG, "error：" + e.toString());
        }
    }

    public void executeSql(String sql) {
        try {
            // Errors from opening the database or running the statement are logged and not passed
            // to the caller.
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL(sql);
        } catch (Exception e) {
            KLog.i(TAG, "error：" + e.toString());
        }
    }

    public Cursor query(String sql) {
        // The caller owns the returned cursor and must close it, along with this helper.
        return getReadableDatabase().rawQuery(sql, null);
    }

    /**
     * Must list every column the upgrade steps add, so fresh and upgraded installs end with the
     * same schema.
     */
    public final String buildCreateTableSql() {
        StringBuilder createTableSql = new StringBuilder();

        String Table_Code_Query =
                "CREATE TABLE " + Table_Code + "(";

        // _id is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out, and
        // readers sort on it to get the newest rows first.
        Table_Code_Query += "_id INTEGER PRIMARY KEY , ";
        Table_Code_Query += " fPid INTEGER NOT NULL ,";
        Table_Code_Query += " fName Text NOT NULL ,";
        Table_Code_Query += " fExpirydate Text NOT NULL,";
        Table_Code_Query += " fPrice INTEGER NOT NULL, ";
        Table_Code_Query += " fOrgprice INTEGER NOT NULL, ";
        Table_Code_Query += " fSpflag INTEGER NOT NULL, ";
        Table_Code_Query += " fPicurl Text NOT NULL, ";
        Table_Code_Query += " fSpot Text NOT NULL, ";
        Table_Code_Query += " fStatus Text NOT NULL, ";
        Table_Code_Query += " fTkType INTEGER NOT NULL DEFAULT 0, ";
        Table_Code_Query += " fCityId INTEGER NOT NULL DEFAULT 0, ";
        Table_Code_Query += " fCityChannelId INTEGER NOT NULL DEFAULT 0, ";
        Table_Code_Query += " fIsRead INTEGER NOT NULL DEFAULT 1, ";
        Table_Code_Query += " fCreateTime INTEGER NOT NULL DEFAULT 0, ";
        Table_Code_Query += " fExtraLabels TEXT ";
        Table_Code_Query += " )";

        createTableSql.append(Table_Code_Query);

        return createTableSql.toString();
    }
}
