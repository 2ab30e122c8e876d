package com.torrobex.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
* This Filter class is a model class which is used to handle all data modeling/parsing of a filter.
* It wraps the JSONObject of a filter which contains all the data related to the filter.
*
* It can be constructed by a JSONObject {@link #Filter(int, JSONObject)}.

*/
public class Filter {

    /** The filter id. */
    public final int id;

    /** The params of filter. */
    public final JSONObject params;

    /**
     * Instantiates a new filter.
     *
     * @param id the id
     * @param params the params
     */
    public Filter(int id, JSONObject params) {
        // The JSONObject is kept by reference, so later changes to it change what the getters
        // return.
        this.id = id;
        this.params = params;
    }

    /**
     * Matches.
     *
     * @param f the f
     * @return true, if successful
     */
    public boolean matches(Filter f) {
        // Two filters match only when the id and every listed param agree. A param absent on both
        // sides counts as equal. Passing null throws NullPointerException.
        if (id != f.id) {
            return false;
        }

        // Check city id.
        if (getCityId() != f.getCityId()) {
            return false;
        }

        // Check dist group id.
        if (getDistGroupId() != f.getDistGroupId()) {
            return false;
        }

        // Check category id.
        String catId1 = getCatId();
        String catId2 = f.getCatId();
        if (catId1 != null && catId2 != null) {
            if (!catId1.equals(catId2)) {
                return false;
            }
        } else if (catId1 != null || catId2 != null) {
            return false;
        }

        // Check tag id.
        String tagId1 = getTagId();
        String tagId2 = f.getTagId();
        if (tagId1 != null && tagId2 != null) {
            if (!tagId1.equals(tagId2)) {
                return false;
            }
        } else if (tagId1 != null || tagId2 != null) {
            return false;
        }

        // Check sort id.
        String sortId1 = getSortId();
        String sortId2 = f.getSortId();
        if (sortId1 != null && sortId2 != null) {
            if (!sortId1.equals(sortId2)) {
                return false;
            }
        } else if (sortId1 != null || sortId2 != null) {
            return false;
        }

        // Check region id.
        if (getRegionId() != f.getRegionId()) {
            return false;
        }

        return true;
    }

    /**
     * Gets the cat id.
     *
     * @return the cat id
     */
    public String getCatId() {
        String catId = null;
        try {
            // A parse error gives null, the same as an absent key, so matches cannot tell the two
            // apart.
            if (params.has("cat_id")) {
                catId = params.getString("cat_id");
            }
        } catch (JSONException e) { }
        return catId;
    }

    /**
     * Gets the city id.
     *
     * @return the city id
     */
    public int getCityId() {
        // -1 stands for both a missing key and a non-integer value. In matches, such a filter
        // equals one whose city_id is really -1.
        int cityId = -1;
        try {
            if (params.has("city_id")) {
                cityId = params.getInt("city_id");
            }
        } catch (JSONException e) { }
        return cityId;
    }

    /**
     * Gets the dist group id.
     *
     * @return the dist group id
     */
    public int getDistGroupId() {
        // Same -1 default as getCityId, with the same effect on matches.
        int distGroupId = -1;
        try {
            if (params.has("dist_group_id")) {
                distGroupId = params.getInt("dist_group_id");
            }
        } catch (JSONException e) { }
        return distGroupId;
    }

    /**
     * Gets the region id.
     *
     * @return the region id
     */
    public int getRegionId() {
        // Same -1 default as getCityId, with the same effect on matches.
        int regionId = -1;
        try {
            if (params.has("region_id")) {
                regionId = params.getInt("region_id");
            }
        } catch (JSONException e) { }
        return regionId;
    }


    /**
     * Gets the sort id.
     *
     * @return the sort id
     */
    public String getSortId() {
        String sortId = null;
        try {
            if (params.has("sort_id")) {
               sortId = params.getString("sort_id");
            }
        } catch (JSONException e) { }
        return sortId;
    }

    /**
     * Gets the tag id.
     *
     * @return the tag id
     */
    public String getTagId() {
        String tagId = null;
        try {
            if (params.has("tag_id")) {
                tagId = params.getString("tag_id");
            }
        } catch (JSONException e) { }
        return tagId;
    }

    /**
     * Gets the id.
     *
     * @return the id
     */
    public int getId() {
        return id;
    }
}
