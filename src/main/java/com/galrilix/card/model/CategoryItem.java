package com.galrilix.card.model;

/** A store category (tag) of the category filter. */
public class CategoryItem {
    private final int id;
    private final String name;

    public CategoryItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final int getId() { return id; }
    public final String getName() { return name; }
}
