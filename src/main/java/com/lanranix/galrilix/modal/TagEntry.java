/*
 * Plain holder that pairs a tag id with its city name.
 */
package com.lanranix.galrilix.modal;

public class TagEntry {

    public int tag_id;
    public String city_name;
}
