/*
 * Describes a location-filter city with its enabled flag and a mutable list of district groups,
 * which the catalog fills after construction.
 */
package com.galrilix.card.model;

import java.util.ArrayList;

/** A city of the location filter with its district groups. */
public class City {
    private final int id;
    private final String name;
    private final boolean enabled;
    private final ArrayList<District> districts = new ArrayList<>();

    public City(int id, String name, boolean enabled) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
    }

    public final int getId() { return id; }
    public final String getName() { return name; }
    public final boolean isEnabled() { return enabled; }
    public final ArrayList<District> getDistricts() { return districts; }

    /**
     * A linear scan that returns the first district with that group id, or null when none matches.
     */
    public final District findDistrict(int groupId) {
        for (District d : districts) {
            if (d.getGroupId() == groupId) {
                return d;
            }
        }
        return null;
    }
}
