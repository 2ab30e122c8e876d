/*
 * Carries the filter set for a data refresh and moves it between components: channel, city,
 * district, category, tag, sorting, region, a latitude/longitude pair and a free-form extra
 * string. Instances are made with the nested Builder, which starts every string at "" and both
 * coordinates at 0.0, and are read back only through getters. The same values can travel as a
 * Parcel, using writeToParcel with the Parcel constructor and CREATOR, or as a Bundle, using
 * toBundle with the Bundle constructor. Each pair must keep the same order or the same keys.
 */
package com.lanranix.galrilix.dailydeals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DataUpdateRequest implements Parcelable {
    private String channelId;
    private String cityId;
    private String district;
    private String categoryId;
    private String tagId;
    private String sorting;
    private String regionId;
    private double lat;
    private double lng;
    private String extraParams;

    /**
     * Private so callers go through Builder; it stores the values as given, including any null
     * passed to a Builder setter.
     */
    private DataUpdateRequest(String channelId, String cityId,
                              String district, String categoryId, String tagId, String sorting, String regionId,
                              double lat, double lng, String extraParams) {
        this.channelId = channelId;
        this.cityId = cityId;
        this.district = district;
        this.categoryId = categoryId;
        this.tagId = tagId;
        this.sorting = sorting;
        this.regionId = regionId;
        this.lat = lat;
        this.lng = lng;
        this.extraParams = extraParams;
    }

    /**
     * Collects values through chained setters that each return this. Fields that are never set
     * keep their defaults, so build() on a fresh Builder gives empty strings and a 0.0, 0.0
     * location.
     */
    public static final class Builder {
        private String channelId = "";
        private String cityId = "";
        private String district = "";
        private String categoryId = "";
        private String tagId = "";
        private String sorting = "";
        private String regionId = "";
        private String extraParams = "";
        private double lat = 0.0;
        private double lng = 0.0;

        public final DataUpdateRequest.Builder setChannelId(String channelId)
        {
            this.channelId = channelId;
            return this;
        }

        public final DataUpdateRequest.Builder setCityId(String cityId)
        {
            this.cityId = cityId;
            return this;
        }

        public final DataUpdateRequest.Builder setDistrict(String district)
        {
            this.district = district;
            return this;
        }

        public final DataUpdateRequest.Builder setCategoryId(String categoryId)
        {
            this.categoryId = categoryId;
            return this;
        }

        public final DataUpdateRequest.Builder setTagId(String tagId)
        {
            this.tagId = tagId;
            return this;
        }

        public final DataUpdateRequest.Builder setSorting(String sorting)
        {
            this.sorting = sorting;
            return this;
        }

        public final DataUpdateRequest.Builder setRegionId(String regionId)
        {
            this.regionId = regionId;
            return this;
        }

        /**
         * Latitude and longitude are set together, and nothing checks their ranges.
         */
        public final DataUpdateRequest.Builder setLatLng(double lat, double lng)
        {
            this.lat = lat;
            this.lng = lng;
            return this;
        }

        public final DataUpdateRequest.Builder setExtraParams(String extraParams)
        {
            this.extraParams = extraParams;
            return this;
        }

        /**
         * Each call makes a new request from the current values, so one Builder can be changed and
         * built again without affecting requests built earlier.
         */
        public final DataUpdateRequest build() {
            return new DataUpdateRequest(channelId, cityId, district, categoryId, tagId, sorting, regionId, lat, lng, extraParams);
        }
    }

    public final String getChannelId()
    {
        return this.channelId;
    }

    public final String getCityId()
    {
        return this.cityId;
    }

    public final String getDistrict()
    {
        return this.district;
    }

    public final String getCategoryId()
    {
        return this.categoryId;
    }

    public final String getTagId()
    {
        return this.tagId;
    }

    public final String getSorting()
    {
        return this.sorting;
    }

    public final String getRegionId()
    {
        return this.regionId;
    }

    public final double getLat()
    {
        return this.lat;
    }

    public final double getLng()
    {
        return this.lng;
    }

    public final String getExtraParams()
    {
        return this.extraParams;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: seven strings, the two doubles,
     * then extraParams. Swapping any read would shift every later value into the wrong field.
     */
    public DataUpdateRequest(Parcel parcel) {
        this.channelId = parcel.readString();
        this.cityId = parcel.readString();
        this.district = parcel.readString();
        this.categoryId = parcel.readString();
        this.tagId = parcel.readString();
        this.sorting = parcel.readString();
        this.regionId = parcel.readString();
        this.lat = parcel.readDouble();
        this.lng = parcel.readDouble();
        this.extraParams = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(cityId);
        dest.writeString(district);
        dest.writeString(categoryId);
        dest.writeString(tagId);
        dest.writeString(sorting);
        dest.writeString(regionId);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(extraParams);
    }

    /**
     * Required by Parcelable so the system can rebuild requests, or arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<DataUpdateRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public DataUpdateRequest createFromParcel(Parcel parcel) {
            return new DataUpdateRequest(parcel);
        }

        @Override
        public DataUpdateRequest[] newArray(int size) {
            return new DataUpdateRequest[size];
        }
    };

    /**
     * Copies each field under a fixed snake_case key. The Bundle constructor below reads the same
     * keys, so a rename must be made in both places.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", channelId);
        bundle.putString("city_id", cityId);
        bundle.putString("district", district);
        bundle.putString("category_id", categoryId);
        bundle.putString("tag_id", tagId);
        bundle.putString("sorting", sorting);
        bundle.putString("region_id", regionId);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        bundle.putString("extra_params", extraParams);
        return bundle;
    }

    /**
     * A key that is absent from the bundle gives null for the string fields and 0.0 for lat or
     * lng, not the Builder's empty-string defaults. For example, a bundle holding only city_id
     * yields a request whose channelId is null.
     */
    public DataUpdateRequest(Bundle bundle)
    {
        this.channelId = bundle.getString("channel_id");
        this.cityId = bundle.getString("city_id");
        this.district = bundle.getString("district");
        this.categoryId = bundle.getString("category_id");
        this.tagId = bundle.getString("tag_id");
        this.sorting = bundle.getString("sorting");
        this.regionId = bundle.getString("region_id");
        this.lat = bundle.getDouble("lat");
        this.lng = bundle.getDouble("lng");
        this.extraParams = bundle.getString("extra_params");
    }
}
