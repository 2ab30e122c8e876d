/*
 * Plain holder for one distribution group's id, name, label and value. getInstance hands out one
 * lazily created shared object, getEmptyInstance returns a fresh one, and fillData copies all four
 * fields from another entry.
 */
package com.lanranix.galrilix.modal;

public class CitySubEntry {
    public int dist_group_id;
    public String dist_group_name;
    public String dist_group_label_name;
    public int dist_group_value;

    private static CitySubEntry instance = null;

    public static CitySubEntry getEmptyInstance() {
        return new CitySubEntry();
    }

    public static CitySubEntry getInstance() {
        if (instance == null)
            instance = new CitySubEntry();
        return instance;
    }

    public void fillData(CitySubEntry source) {
        dist_group_id = source.dist_group_id;
        dist_group_name = source.dist_group_name;
        dist_group_label_name = source.dist_group_label_name;
        dist_group_value = source.dist_group_value;
    }
}
