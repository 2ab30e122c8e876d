package com.galrilix.card.model;

/** A district group of a city in the location filter. */
public class District {
    private final int groupId;
    private final String name;
    private final boolean enabled;

    public District(int groupId, String name, boolean enabled) {
        this.groupId = groupId;
        this.name = name;
        this.enabled = enabled;
    }

    public final int getGroupId() { return groupId; }
    public final String getName() { return name; }
    public final boolean isEnabled() { return enabled; }
}
