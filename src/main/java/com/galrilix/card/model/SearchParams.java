package com.galrilix.card.model;

import java.net.URLEncoder;

/**
 * Query of the store list: location filter, category, keyword, position and paging. buildParams()
 * and toParams() give the URL query string sent to the "stores" endpoint.
 */
public class SearchParams {
    /** Total page count of the whole area, as last counted by StoreListPageTask. */
    private static volatile int lastPage;

    private int cityId;
    private int districtGroupId;
    private int categoryId;
    private int tagId;
    private String keyword = "";
    private double latitude;
    private double longitude;
    private int page;
    private int pageCount;

    public static void setLastPage(int pages) { lastPage = pages; }

    public final int getLastPage() { return lastPage > 0 ? lastPage : pageCount; }

    public final int getCityId() { return cityId; }
    public final void setCityId(int cityId) { this.cityId = cityId; }
    public final int getDistrictGroupId() { return districtGroupId; }
    public final void setDistrictGroupId(int districtGroupId) { this.districtGroupId = districtGroupId; }
    public final void setCategoryId(int categoryId) { this.categoryId = categoryId; }
    public final int getTagId() { return tagId; }
    public final void setTagId(int tagId) { this.tagId = tagId; }
    public final String getKeyword() { return keyword; }
    public final void setKeyword(String keyword) { this.keyword = keyword == null ? "" : keyword; }
    public final double getLatitude() { return latitude; }
    public final void setLatitude(double latitude) { this.latitude = latitude; }
    public final double getLongitude() { return longitude; }
    public final void setLongitude(double longitude) { this.longitude = longitude; }
    public final int getPage() { return page; }
    public final void setPage(int page) { this.page = page; }
    public final int getPageCount() { return pageCount; }
    public final void setPageCount(int pageCount) { this.pageCount = pageCount; }

    /** Map search: the category id doubles as the city, with no district. */
    public final void applyDefaults() {
        if (cityId == 0) {
            cityId = categoryId;
        }
        districtGroupId = 0;
        page = 0;
        pageCount = 0;
        keyword = "";
    }

    /** Forgets the position and the counted pages before a new first page. */
    public final void reset() {
        latitude = 0;
        longitude = 0;
        lastPage = 0;
    }

    public final void nextPage() {
        page++;
    }

    public final String buildParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("city_id=").append(cityId);
        if (districtGroupId > 0) {
            sb.append("&dist_group_id=").append(districtGroupId);
        }
        sb.append("&tag_id=").append(tagId);
        sb.append("&page=").append(page);
        if (latitude != 0 || longitude != 0) {
            sb.append("&lat=").append(latitude).append("&lng=").append(longitude);
        }
        if (keyword.length() > 0) {
            try {
                sb.append("&keyword=").append(URLEncoder.encode(keyword, "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return sb.toString();
    }

    /** Query for the map: all stores around the position. */
    public final String toParams() {
        return buildParams() + "&mode=map";
    }
}
