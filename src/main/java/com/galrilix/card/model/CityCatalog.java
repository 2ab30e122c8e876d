/*
 * Builds the filter catalog of cities, their districts and store categories from a "cities" JSON
 * reply, and stores that reply as a preference string. The first getInstance call restores the
 * catalog from that string, and each later update parses the new reply and overwrites the cache.
 * Both entry points are synchronized on the class or instance, and parsing builds new lists that
 * replace the old ones at the end.
 */
package com.galrilix.card.model;

import com.galrilix.card.util.AppPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Cities, districts and store categories of the filters, from the backend's "cities" reply. The
 * last reply is cached in the preferences so the filters work before the next refresh.
 */
public final class CityCatalog {
    private static CityCatalog instance;
    private ArrayList<City> cities = new ArrayList<>();
    private CategoryGroup categoryGroup;
    private boolean loaded;

    private CityCatalog() {
    }

    /**
     * Any parse failure of the cached string is swallowed, leaving an empty catalog that reports
     * not loaded.
     */
    public static synchronized CityCatalog getInstance() {
        if (instance == null) {
            instance = new CityCatalog();
            try {
                String cached = AppPreferences.AppPrefs.getString("city_catalog", "");
                if (cached.length() > 0) {
                    instance.load(new JSONObject(cached));
                }
            } catch (Exception ignored) {
            }
        }
        return instance;
    }

    /** Replaces the catalog with a "cities" reply ({city_list:[...], categories:[...]}) and caches it. */
    public final synchronized void update(JSONObject json) {
        load(json);
        AppPreferences.AppPrefs.putString("city_catalog", json.toString());
    }

    private void load(JSONObject json) {
        ArrayList<City> list = new ArrayList<>();
        JSONArray cityArray = json.optJSONArray("city_list");
        if (cityArray != null) {
            for (int i = 0; i < cityArray.length(); i++) {
                JSONObject c = cityArray.optJSONObject(i);
                if (c == null) {
                    continue;
                }
                // A missing "enabled" key defaults to 1, so an entry counts as enabled unless the
                // reply sends 0 or a negative value.
                City city = new City(c.optInt("city_id"), c.optString("city_name"), c.optInt("enabled", 1) > 0);
                JSONArray districts = c.optJSONArray("districts");
                if (districts != null) {
                    for (int j = 0; j < districts.length(); j++) {
                        JSONObject d = districts.optJSONObject(j);
                        if (d != null) {
                            city.getDistricts().add(new District(d.optInt("dist_group_id"), d.optString("name"), d.optInt("enabled", 1) > 0));
                        }
                    }
                }
                list.add(city);
            }
        }
        CategoryGroup group = new CategoryGroup();
        JSONArray categories = json.optJSONArray("categories");
        if (categories != null) {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject t = categories.optJSONObject(i);
                if (t != null) {
                    group.getItems().add(new CategoryItem(t.optInt("tag_id"), t.optString("tag_name")));
                }
            }
        }
        // The old lists are replaced only after the whole reply is read, so readers never see a
        // half-built list.
        cities = list;
        categoryGroup = group;
        // Categories alone do not count; a reply with an empty city_list leaves the catalog not
        // loaded.
        loaded = !list.isEmpty();
    }

    public final boolean isLoaded() { return loaded; }
    public final ArrayList<City> getCities() { return cities; }
    /**
     * Null until a reply or the cache has been loaded.
     */
    public final CategoryGroup getCategoryGroup() { return categoryGroup; }

    public final City findCity(int cityId) {
        for (City city : cities) {
            if (city.getId() == cityId) {
                return city;
            }
        }
        return null;
    }
}
