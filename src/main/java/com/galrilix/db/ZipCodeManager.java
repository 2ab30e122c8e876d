/*
 * Looks up cities and postal codes in a read-only SQLite database that is copied from the app's
 * assets the first time it is needed. Each query builds a new ZipCodeSQLiteHelper, reads with a
 * cursor, then closes the cursor, database and helper. loadCityNames and loadPostalNames also fill
 * the name-to-id and name-to-code maps that getCityId and getPostalCode read, so those getters
 * work only after the matching load. Errors are logged with KLog, and the methods return whatever
 * was read before the failure.
 */
package com.galrilix.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.socks.library.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ZipCodeManager {
	public final String tag = ZipCodeManager.class.getSimpleName();
	public static ZipCodeManager instance;

	public static ZipCodeManager getInstance() {       
	    if (instance == null) instance = new ZipCodeManager();
		return instance;
	}

    /**
     * Returns the postal names for one city and records each name's code in postalNameToCode. That
     * map is never cleared, so it grows across cities, and a repeated name keeps the code read
     * last.
     */
    public ArrayList<String> loadPostalNames(Context context, int cityId) {
        ArrayList<String> localList = new ArrayList<String>();
        try {
            String sql_select = "select * from postal_code where city_id="+cityId;
            ZipCodeSQLiteHelper dbHelper = new ZipCodeSQLiteHelper(context);
            SQLiteDatabase sqlite_db = dbHelper.database;
            Cursor c = sqlite_db.rawQuery(sql_select, null);
            while (c.moveToNext()) {
                String postal_code = c.getString(c.getColumnIndex("postal_code"));
                String postal_name = c.getString(c.getColumnIndex("postal_name"));
                localList.add(postal_name);
                postalNameToCode.put(postal_name,postal_code);
            }
            c.close();
            sqlite_db.close();
            dbHelper.close();
		} catch (Exception e){
            KLog.e(tag, e);
		}
        return localList;
    }
    
	/**
	 * Filled only by loadCityNames; getCityId reads it.
	 */
	public HashMap<String, Integer> cityIdByName = new HashMap<String, Integer>();
	public HashMap<String, String> postalNameToCode = new HashMap<String, String>();

    public ArrayList<String> cityNames = new ArrayList<String>();
	/**
	 * Cities are read once; while the list is still empty, every call tries again. Once filled,
	 * the same list object is returned each time, so a caller that changes it changes the cache.
	 */
	public ArrayList<String> loadCityNames(Context context) {
		try {
            if(cityNames.size() == 0){
                String sql_select = "select * from city";
                ZipCodeSQLiteHelper dbHelper = new ZipCodeSQLiteHelper(context);
                SQLiteDatabase sqlite_db = dbHelper.database;
                Cursor c = sqlite_db.rawQuery(sql_select, null);
                while (c.moveToNext()) {
                    int city_id = c.getInt(c.getColumnIndex("city_id"));
                    String city_name = c.getString(c.getColumnIndex("city_name"));                    
                    cityNames.add(city_name);  
                    cityIdByName.put(city_name, city_id);
                }
                c.close();
                sqlite_db.close();
                dbHelper.close();
            }
		} catch (Exception e){
            KLog.e(tag, e);
		}
        return cityNames;
	}
	
	/**
	 * Returns -1 for an unknown name, or when loadCityNames has not run yet.
	 */
	public int getCityId(String cityName) {
		if (cityIdByName.containsKey(cityName)) {
			return cityIdByName.get(cityName);
		}
		return -1;
	}
	
	/**
	 * Returns null for a name not loaded by loadPostalNames.
	 */
	public String getPostalCode(String postalName) {
		if (postalNameToCode.containsKey(postalName)) {
			return postalNameToCode.get(postalName);
		}
		return null;
	}
	
    /**
     * Binds city_id as a query argument and keeps only the first matching row; returns an empty
     * string when nothing matches or the query fails.
     */
    public String queryCityName(Context context, String city_id) {
        String city_name = "";
        try {
            String sql_select = "select * from city where city_id = ?";
            ZipCodeSQLiteHelper dbHelper = new ZipCodeSQLiteHelper(context);
            SQLiteDatabase sqlite_db = dbHelper.database;
            Cursor c = sqlite_db.rawQuery(sql_select, new String[]{String.valueOf(city_id)});
            while (c.moveToNext()) {
                city_name = c.getString(c.getColumnIndex("city_name"));
                break;
            }
            c.close();
            sqlite_db.close();
            dbHelper.close();
        } catch (Exception e){
            KLog.e(tag, e);
        }
        return city_name;
    }
    
    /**
     * Keeps only the first matching row, under the keys "postal_name" and "city_id"; the map is
     * empty when nothing matches or the query fails.
     */
    public HashMap<String, String> queryPostalInfo(Context context, String postal_code) {
        HashMap<String, String> hmp = new HashMap<String, String>();
        try {
            String sql_select = "select * from postal_code where postal_code = ?";
            ZipCodeSQLiteHelper dbHelper = new ZipCodeSQLiteHelper(context);
            SQLiteDatabase sqlite_db = dbHelper.database;
            Cursor c = sqlite_db.rawQuery(sql_select, new String[]{String.valueOf(postal_code)});
            while (c.moveToNext()) {
                String postal_name = c.getString(c.getColumnIndex("postal_name"));
                String city_id = c.getString(c.getColumnIndex("city_id"));
                hmp.put("postal_name", postal_name);
                hmp.put("city_id", city_id);
                break;
            }
            c.close();
            sqlite_db.close();
            dbHelper.close();
        } catch (Exception e){
            KLog.e(tag, e);
        }
        return hmp;
    }

	/**
	 * The constructor copies the database from assets if the file is absent and opens it read-only
	 * into database. onCreate and onUpgrade do nothing because the file comes prebuilt. If the
	 * constructor fails, database stays null, the caller's rawQuery throws, and the caller's catch
	 * logs it.
	 */
	public class ZipCodeSQLiteHelper extends SQLiteOpenHelper {
		private static final String DB_NAME = "galrilix_zipcode.db";
		public SQLiteDatabase database;

		@SuppressLint("SdCardPath")
				public ZipCodeSQLiteHelper(Context context) {
			super(context, DB_NAME, null, 1);
			try {
				String databasePath;
				if (Build.VERSION.SDK_INT >= 4.2) {
					databasePath = context.getApplicationInfo().dataDir + "/databases/"+DB_NAME;
				} else {
					databasePath = "/data/data/"
							+ context.getPackageName() + "/databases/"+DB_NAME;
				}
				// The copy happens only when the file is missing, so an existing file is never
				// replaced by the asset.
				if (!fileExists(databasePath)) {
					copyDatabaseFromAssets(context, databasePath);
				}
				openDatabase(databasePath);
			} catch(Exception e){
                KLog.e(tag, e);
			}
		}
		public final boolean fileExists(String filePath) {
			try {
				File f = new File(filePath);
				if (f.exists()) {
					// 檔案存在
					return true;
				}
			} catch(Exception e){
                KLog.e(tag, e);
			}
			// 檔案不存在
			return false;
		}
		/**
		 * Copies in 1024-byte chunks. The copied flag makes the finally block delete a partly
		 * written file, so the next fileExists check does not treat a truncated database as ready.
		 */
		public final void copyDatabaseFromAssets(Context context, String databasePath)
				throws IOException {
			// 建立目錄
			new File(databasePath).getParentFile().mkdirs();
			// 連接 asset 資料庫檔案
			InputStream is = context.getAssets().open(DB_NAME);
			OutputStream os = null;
			boolean copied = false;
			try {
				// 複製資料庫檔案
				os = new FileOutputStream(databasePath);
				byte[] buffer = new byte[1024];
				int read;
				while ((read = is.read(buffer)) > 0) {
					os.write(buffer, 0, read);
				}
				os.flush();
				os.close();
				copied = true;
			} finally {
				try {
					if (os != null) {
						os.close();
					}
				} finally {
					// 關閉 asset 檔案
					is.close();
					if (!copied) {
						new File(databasePath).delete();
					}
				}
			}
		}
		public final void openDatabase(String databaseFullPath)
				throws SQLException {
			database = SQLiteDatabase.openDatabase(databaseFullPath, null,
					SQLiteDatabase.OPEN_READONLY);
		}		
		/**
		 * The database was opened directly rather than through the helper, so it is closed here
		 * before the parent's close.
		 */
		@Override
		public synchronized void close() {
			if (database != null) {
				database.close();
			}
			super.close();
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
