/*
 * Holds one product search entry as public fields and passes it between components as a
 * Parcelable. writeToParcel writes the two string lists, then the two doubles, then the ints, then
 * the strings, and the parcel constructor reads them back in exactly that order. CREATOR is what
 * the platform calls to rebuild an instance or allocate an array.
 */
package com.lanranix.galrilix.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProductEntrySearch implements Parcelable {
    /**
     * Every int starts at 0. The order of these declarations differs from the parcel order, so a
     * new field must go in the same position in both writeToParcel and the parcel constructor.
     */
    public int productId = 0, shopId = 0, quantity = 0, cityId = 0, typeId = 0, minQuantity = 0, maxQuantity = 0, level = 0, startDay = 0, endDay = 0, width = 0, height = 0, limit = 0, storeId = 0, offset = 0, total = 0, pageIndex = 0, flags = 0, ordinal = 0;
    /**
     * Only minPrice has an explicit initializer, but price still starts at 0.0 as a double field.
     */
    public double price, minPrice = 0.00;
    public int categoryId = 0, reviewCount = 0, rating = 0, salesCount = 0, discountRate = 0, status = 0, regionId = 0, stockQuantity = 0, sortType = 0;
    /**
     * Only description, keyword and title start as empty strings; the rest start null, and null
     * strings come back as null after a parcel round trip.
     */
    public String name, brandName, description = "", location, keyword = "", code, imageUrl, link, title = "", url;
    public ArrayList<String> tags = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();

    public ProductEntrySearch() {

    }

    /**
     * Each read must match the type and position of its write, because one misplaced read shifts
     * every later value; for example, reading sortType before cityId would swap their contents.
     * Both lists are created fresh before readStringList fills them.
     */
    ProductEntrySearch(final Parcel parcel) {
        tags = new ArrayList<>();
        parcel.readStringList(tags);
        imageUrls = new ArrayList<>();
        parcel.readStringList(imageUrls);
        price = parcel.readDouble();
        minPrice = parcel.readDouble();
        categoryId = parcel.readInt();
        productId = parcel.readInt();
        shopId = parcel.readInt();
        quantity = parcel.readInt();
        cityId = parcel.readInt();
        sortType = parcel.readInt();
        rating = parcel.readInt();
        salesCount = parcel.readInt();
        discountRate = parcel.readInt();
        typeId = parcel.readInt();
        minQuantity = parcel.readInt();
        maxQuantity = parcel.readInt();
        status = parcel.readInt();
        level = parcel.readInt();
        startDay = parcel.readInt();
        endDay = parcel.readInt();
        width = parcel.readInt();
        height = parcel.readInt();
        limit = parcel.readInt();
        storeId = parcel.readInt();
        offset = parcel.readInt();
        total = parcel.readInt();
        pageIndex = parcel.readInt();
        flags = parcel.readInt();
        reviewCount = parcel.readInt();
        regionId = parcel.readInt();
        ordinal = parcel.readInt();
        stockQuantity = parcel.readInt();
        keyword = parcel.readString();
        name = parcel.readString();
        brandName = parcel.readString();
        title = parcel.readString();
        imageUrl = parcel.readString();
        link = parcel.readString();
        code = parcel.readString();
        location = parcel.readString();
        description = parcel.readString();
        url = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        // The order here defines the parcel layout and must stay identical to the parcel
        // constructor.
        parcel.writeStringList(tags);
        parcel.writeStringList(imageUrls);
        parcel.writeDouble(price);
        parcel.writeDouble(minPrice);
        parcel.writeInt(categoryId);
        parcel.writeInt(productId);
        parcel.writeInt(shopId);
        parcel.writeInt(quantity);
        parcel.writeInt(cityId);
        parcel.writeInt(sortType);
        parcel.writeInt(rating);
        parcel.writeInt(salesCount);
        parcel.writeInt(discountRate);
        parcel.writeInt(typeId);
        parcel.writeInt(minQuantity);
        parcel.writeInt(maxQuantity);
        parcel.writeInt(status);
        parcel.writeInt(level);
        parcel.writeInt(startDay);
        parcel.writeInt(endDay);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(limit);
        parcel.writeInt(storeId);
        parcel.writeInt(offset);
        parcel.writeInt(total);
        parcel.writeInt(pageIndex);
        parcel.writeInt(flags);
        parcel.writeInt(reviewCount);
        parcel.writeInt(regionId);
        parcel.writeInt(ordinal);
        parcel.writeInt(stockQuantity);
        parcel.writeString(keyword);
        parcel.writeString(name);
        parcel.writeString(brandName);
        parcel.writeString(title);
        parcel.writeString(imageUrl);
        parcel.writeString(link);
        parcel.writeString(code);
        parcel.writeString(location);
        parcel.writeString(description);
        parcel.writeString(url);
    }

    /**
     * The Creator is a raw type, so its methods return Object; createFromParcel still builds a
     * ProductEntrySearch through the parcel constructor, and newArray returns a typed array of the
     * requested size.
     */
    public static Parcelable.Creator<ProductEntrySearch> CREATOR = new Parcelable.Creator() {

        public final Object createFromParcel(final Parcel source) {
            return new ProductEntrySearch(source);
        }
        public final Object[] newArray(final int size) {
            return new ProductEntrySearch[size];
        }
    };
}
