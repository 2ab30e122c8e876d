package com.lanranix.galrilix.favorite;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanranix.galrilix.MainApplication;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The member's favourite product ids (kept in the "favorite" preferences); their number is the
 * badge on the favourites button. MainApplication.getUserDataManager() hands out an instance.
 */
public class BadgeCounter {
    private static final String PREFS = "favorite";
    private static final String KEY = "product_ids";
    private static Set<String> ids;

    private static synchronized Set<String> ids() {
        if (ids == null) {
            ids = new LinkedHashSet<String>();
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                ids.addAll(prefs.getStringSet(KEY, new LinkedHashSet<String>()));
            }
        }
        return ids;
    }

    private static SharedPreferences prefs() {
        try {
            return MainApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (IllegalStateException e) {
            return null; // no application of this line running: kept in memory only
        }
    }

    private static void save() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putStringSet(KEY, new LinkedHashSet<String>(ids())).apply();
        }
    }

    public static synchronized void add(Object productId) {
        if (ids().add(String.valueOf(productId))) {
            save();
        }
    }

    public static synchronized boolean contains(Object productId) {
        return ids().contains(String.valueOf(productId));
    }

    public static boolean isFavorite(Object productId) {
        return contains(productId);
    }

    public static synchronized int getCount() {
        return ids().size();
    }

    public static int getBadgeCount() {
        return getCount();
    }

    /** The favourite of that product, or null when it is not a favourite. */
    public static synchronized FavoriteProduct findFavorite(int productId) {
        return contains(productId) ? new FavoriteProduct(productId, null) : null;
    }

    /** Keeps the product among the favourites (its data is refreshed by the caller). */
    public synchronized void updateFavorite(FavoriteProduct product) {
        add(product.productId);
    }

    /** The favourite product ids, oldest first. */
    public static synchronized java.util.List<String> getIds() {
        return new java.util.ArrayList<String>(ids());
    }

    public synchronized void addFavorite(FavoriteProduct product) {
        add(product.productId);
    }

    public synchronized void removeFavorite(int productId) {
        synchronized (BadgeCounter.class) {
            if (ids().remove(String.valueOf(productId))) {
                save();
            }
        }
    }
    public synchronized void removeFavorite(FavoriteProduct product) {
        removeFavorite(product.productId);
    }

    public void removeFavoriteById(int productId) {
        removeFavorite(productId);
    }

    public void removeByProductId(int productId) {
        removeFavorite(productId);
    }

    public int getFavoriteCount() {
        return getCount();
    }

    /** The favourite of that product (id as number or text), or null when it is not a favourite. */
    public static synchronized UserChoice findByProductId(Object productId) {
        return contains(productId) ? new UserChoice(Integer.parseInt(String.valueOf(productId)), null) : null;
    }

    public void add(FavoriteProduct product) {
        add((Object) product.productId);
    }

    public void remove(FavoriteProduct product) {
        removeFavorite(product.productId);
    }
}
