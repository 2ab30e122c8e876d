/*
 * Holds a favourite product's id and name, built from a deal product or a recommender product. Its
 * favourite id starts as the product id's text and can be replaced later.
 */
package com.lanranix.galrilix.favorite;

import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.recommender.RecommenderProductEntry;

/**
 * A product in the member's favourites. Written from its callers (detail screen):
 * fromProduct, getFavoriteId, setFavoriteId.
 */
public class FavoriteProduct {

    /**
     * Package-visible so BadgeCounter can add and remove favourites by this id.
     */
    final int productId;
    final String productName;
    private String favoriteId;

    FavoriteProduct(int productId, String productName) {
        this.productId = productId;
        this.productName = productName;
        // A caller can overwrite this default with setFavoriteId; nothing ties the two together
        // again.
        this.favoriteId = String.valueOf(productId);
    }

    public static FavoriteProduct fromProduct(ProductEntry entry) {
        return new FavoriteProduct(entry.product_id, entry.product_name);
    }

    public static FavoriteProduct fromRecommender(RecommenderProductEntry entry) {
        return new FavoriteProduct(entry.product_id, entry.product_name);
    }

    public static FavoriteProduct from(ProductEntry entry) {
        return fromProduct(entry);
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }
}
