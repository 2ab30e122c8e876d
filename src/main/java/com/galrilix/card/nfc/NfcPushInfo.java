/*
 * Holds one push entry's fields behind getters and lets it travel between Android components as a
 * Parcel. Instances come either from NfcPushInfoBuilder, whose setters return the builder so calls
 * chain before build(), or from CREATOR, which rebuilds an object from a Parcel. writeToParcel and
 * the Parcel constructor must handle fields in the same order, with the plan array placed between
 * label and total. The nested NfcPlan name/value pairs are parcelled through the same contract.
 */
package com.galrilix.card.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.LinkedList;

public class NfcPushInfo implements Parcelable {

    private int pushId;
    private String title;
    private int version;
    private String url;
    private String imageUrl;
    private int flags;
    private int category;
    private String description;
    private String subtitle;
    private int sortOrder;
    private int maxCount;
    private String label;
    private String location;
    private int total;
    private String startDate;
    private String endDate;
    private String region;
    /**
     * Null rather than an empty array when built with no plans, or when read from a parcel that
     * carried none; callers of getPlans must handle null.
     */
    private NfcPlan[] plans;
    private int status;
    private String message;
    private String tag;
    private String footerText;

    /**
     * Reached only through build(). The argument order (flags before version, total before
     * location) differs from the field order, so build() must pass values in exactly this
     * sequence, or values of the same type would silently swap.
     */
    private NfcPushInfo(final int pushId, final String title,
                        final int flags, final int version,
                        final String url, final String imageUrl,
                        final int category,
                        final String description, final String subtitle,
                        final int sortOrder, final int maxCount,
                        final String label, final int total, final String location,
                        final String startDate, final String endDate, final String region, final LinkedList<NfcPlan> plans,
                        final int status, final String message, final String tag, final String footerText) {

        this.pushId = pushId;
        this.title = title;
        this.flags = flags;
        this.version = version;
        this.url = url;
        this.imageUrl = imageUrl;
        this.category = category;
        this.description = description;
        this.subtitle = subtitle;
        this.sortOrder = sortOrder;
        this.maxCount = maxCount;
        this.label = label;
        this.total = total;
        this.location = location;
        this.startDate = startDate;
        this.endDate = endDate;
        this.region = region;

        // The array is sized exactly to the list, so toArray fills it in place; for example, two
        // addPlan calls give a two-element array in call order. Plans added to the builder
        // afterwards do not reach this object.
        final int planCount = plans.size();
        if (planCount > 0) {
            this.plans = new NfcPlan[planCount];
            plans.toArray(this.plans);
        }
        this.status = status;
        this.message = message;
        this.tag = tag;
        this.footerText = footerText;
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel instances; newArray
     * supplies typed arrays during unparceling.
     */
    public static final Parcelable.Creator<NfcPushInfo> CREATOR
            = new Parcelable.Creator<NfcPushInfo>() {
        public NfcPushInfo createFromParcel(final Parcel in) {
            return new NfcPushInfo(in);
        }

        public NfcPushInfo[] newArray(final int size) {
            return new NfcPushInfo[size];
        }
    };

    public final int getPushId() {
        return pushId;
    }

    public final String getTitle() {
        return title;
    }

    public final int getVersion() {
        return version;
    }

    public final String getUrl() {
        return url;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getFlags() {
        return flags;
    }

    public final String getDescription() {
        return description;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    public final String getLabel() {
        return label;
    }

    public final String getLocation() {
        return location;
    }

    public final int getTotal() {
        return total;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final String getRegion() {
        return region;
    }

    /**
     * Returns the internal array itself, so changes made by a caller show up in this object.
     */
    public final NfcPlan[] getPlans() {
        return plans;
    }

    public final int getStatus() {
        return status;
    }

    public final String getMessage() {
        return message;
    }

    public final String getFooterText() {
        return footerText;
    }

    public final String getTag() {
        return tag;
    }

    /**
     * 0 means the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format. The Parcel constructor reads in the same
     * sequence, so adding, removing or moving a field needs the same change in both places, or
     * every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(final Parcel dest, @SuppressWarnings("UnusedParameters") final int flags) {
        dest.writeInt(pushId);
        dest.writeString(title);
        // this. is needed because the parameter named flags shadows the field; without it the
        // parcel write flags would be stored instead of the push flags.
        dest.writeInt(this.flags);
        dest.writeInt(version);

        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeInt(category);

        dest.writeString(description);
        dest.writeString(subtitle);
        dest.writeInt(sortOrder);

        dest.writeInt(maxCount);
        dest.writeString(label);

        // Each element is written with its class name so readParcelableArray can find
        // NfcPlan.CREATOR; a null array is written as a marker that reads back as null.
        dest.writeParcelableArray(plans, 0);

        dest.writeInt(total);
        dest.writeString(location);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(region);
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeString(tag);
        dest.writeString(footerText);
    }

    /**
     * Mirrors writeToParcel field by field; here no parameter is named flags, so the plain name
     * assigns the field.
     */
    private NfcPushInfo(final Parcel in) {
        pushId = in.readInt();
        title = in.readString();
        flags = in.readInt();
        version = in.readInt();

        url = in.readString();
        imageUrl = in.readString();
        category = in.readInt();

        description = in.readString();
        subtitle = in.readString();
        sortOrder = in.readInt();

        maxCount = in.readInt();
        label = in.readString();

        // readParcelableArray returns a Parcelable[], so the elements are copied into an NfcPlan[]
        final Parcelable[] parcelables = in.readParcelableArray(NfcPlan.class.getClassLoader());
        // Null when plans was null on the writing side, which leaves this field null as well.
        if (parcelables != null) {
            // Produces an NfcPlan[] of the same length; an element that is not an NfcPlan would
            // throw ArrayStoreException.
            plans = Arrays.copyOf(parcelables, parcelables.length, NfcPlan[].class);
        }

        total = in.readInt();
        location = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        region = in.readString();
        status = in.readInt();
        message = in.readString();
        tag = in.readString();
        footerText = in.readString();
    }

    /**
     * Unset fields keep Java defaults of 0 or null. The builder keeps its plan list after build(),
     * so reusing one builder makes later objects also contain every plan added before.
     */
    public static final class NfcPushInfoBuilder {
        private int pushId;
        private String title;
        private int flags;
        private int version;

        private String url;
        private String imageUrl;
        private int category;

        private String description;
        private String subtitle;
        private int sortOrder;

        private int maxCount;
        private int total;
        private String label;
        private String location;
        private String startDate;
        private String endDate;
        private String region;

        private LinkedList<NfcPlan> plans;

        private int status;
        private String message;
        private String tag;
        private String footerText;

        public NfcPushInfoBuilder() {
            plans = new LinkedList<>();
        }

        public NfcPushInfoBuilder setFooterText(final String footerText) {
            this.footerText = footerText;
            return this;
        }

        public NfcPushInfoBuilder setStatus(final int status) {
            this.status = status;
            return this;
        }

        public NfcPushInfoBuilder setMessage(final String message) {
            this.message = message;
            return this;
        }

        public NfcPushInfoBuilder setTag(final String tag) {
            this.tag = tag;
            return this;
        }

        public NfcPushInfoBuilder setVersion(final int version) {
            this.version = version;
            return this;
        }

        public NfcPushInfoBuilder setPushId(final int pushId) {
            this.pushId = pushId;
            return this;
        }

        public NfcPushInfoBuilder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public NfcPushInfoBuilder setFlags(final int flags) {
            this.flags = flags;
            return this;
        }

        public NfcPushInfoBuilder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public NfcPushInfoBuilder setCategory(final int category) {
            this.category = category;
            return this;
        }

        public NfcPushInfoBuilder setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public NfcPushInfoBuilder setSortOrder(final int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public NfcPushInfoBuilder setDescription(final String description) {
            this.description = description;
            return this;
        }

        public NfcPushInfoBuilder setMaxCount(final int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public NfcPushInfoBuilder setSubtitle(final String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public NfcPushInfoBuilder setTotal(final int total) {
            this.total = total;
            return this;
        }

        public NfcPushInfoBuilder setLabel(final String label) {
            this.label = label;
            return this;
        }

        public NfcPushInfoBuilder setLocation(final String location) {
            this.location = location;
            return this;
        }

        public NfcPushInfoBuilder setStartDate(final String startDate) {
            this.startDate = startDate;
            return this;
        }

        /**
         * Sets both values in one call; the parameters come in the order endDate, then region.
         */
        public NfcPushInfoBuilder setEndDateAndRegion(final String endDate, final String region) {
            this.region = region;
            this.endDate = endDate;
            return this;
        }

        /**
         * Appends in call order and keeps duplicates; that order carries into the built array and
         * through parcelling.
         */
        public NfcPushInfoBuilder addPlan(final String planName, final String planValue) {
            plans.add(new NfcPlan(planName, planValue));
            return this;
        }

        /**
         * Each call creates a new NfcPushInfo with its own plan array copied from the current
         * list.
         */
        public NfcPushInfo build() {
            return new NfcPushInfo(pushId, title, flags, version, url, imageUrl,
                    category, description, subtitle, sortOrder, maxCount, label, total, location,
                    startDate,
                    endDate,
                    region,
                    plans, status, message, tag, footerText);
        }
    }

    /**
     * A name/value pair parcelled as two strings, name first; the Parcel constructor reads them
     * back in the same order.
     */
    public static final class NfcPlan implements Parcelable {

        String planName;
        String planValue;

        public NfcPlan(final String planName, final String planValue) {
            this.planName = planName;
            this.planValue = planValue;
        }

        public final String getPlanName() {
            return planName;
        }

        public final String getPlanValue() {
            return planValue;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(planName);
            dest.writeString(planValue);
        }

        public static final Creator<NfcPlan> CREATOR = new Creator<NfcPlan>() {
            @Override
            public NfcPlan createFromParcel(final Parcel in) {
                return new NfcPlan(in);
            }

            @Override
            public NfcPlan[] newArray(final int size) {
                return new NfcPlan[size];
            }
        };

        NfcPlan(final Parcel parcel) {
            planName = parcel.readString();
            planValue = parcel.readString();
        }
    }
}
