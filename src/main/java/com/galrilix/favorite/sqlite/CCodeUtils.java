/*
 * Reads stored favorite product ids from the local favorites table and records in shared
 * preferences whether that read has happened yet. The preferences service is created lazily on
 * first use by either helper and is then kept in a static field.
 */
package com.galrilix.favorite.sqlite;

import android.content.Context;
import android.database.Cursor;

import com.galrilix.db.SharedPreferencesService;
import com.socks.library.KLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CCodeUtils {


    public static SharedPreferencesService sharedPreferences;
    private static final String FAVORITE_CHECK = "check_favorite";

    /**
     * 已收藏商品id *
     */
    public static Map<String, Integer> getFavoriteProductIds(Context mActivity) {
        // The flag is set before the query runs, so it is set even when the table is empty or the
        // read fails.
        markFavoriteChecked(mActivity);
        CDbManager rBillDbManager = new CDbManager(mActivity);
        Cursor cursor = null;

        try {
            String selectQuery = "SELECT * FROM " + "tFavoriteCode" + " ORDER BY _id DESC;";
            cursor = rBillDbManager.query(selectQuery);
            // Rows come newest _id first, and column 1 is fPid in the table layout, so keys run
            // product_id[0], product_id[1] and so on; for rows with _id 9 and 4, product_id[0]
            // holds the fPid of row 9.
            cursor.moveToPosition(0);

            int nCount = cursor.getCount();

            if (nCount <= 0) {
                return Collections.emptyMap();
            }

            Map<String, Integer> favoriteId = new HashMap<>();
            for (int i = 0; i < nCount; i++) {
                int nProductId = cursor.getInt(1);
                favoriteId.put("product_id[" + i + "]", nProductId);
                cursor.moveToNext();
            }
            return favoriteId;
        } catch (Exception e) {
            // Any failure is logged and falls through to the empty map below, and the finally
            // block still closes the cursor and the database.
            KLog.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            rBillDbManager.close();
        }
        return Collections.emptyMap();
    }

    public static boolean shouldCheckFavorite(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = new SharedPreferencesService();
            sharedPreferences.init(context);
        }
        Integer integer = sharedPreferences.get(FAVORITE_CHECK, int.class);
        // Returns true until markFavoriteChecked has stored 1.
        return integer < 1;
    }

    public static void markFavoriteChecked(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = new SharedPreferencesService();
            sharedPreferences.init(context);
        }
        sharedPreferences.put(FAVORITE_CHECK, 1);
    }
}
