package com.lanranix.galrilix.favorite;

import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.recommender.RecommenderProductEntry;

/**
 * A favourite product under the name SuccessWithSignInActivity imports: the same thing as
 * FavoriteProduct (which SuccessWithNotSignInActivity uses), kept by UserDataManager/BadgeCounter.
 */
public class UserChoice extends FavoriteProduct {

    UserChoice(int productId, String productName) {
        super(productId, productName);
    }

    public static UserChoice fromProduct(ProductEntry entry) {
        return new UserChoice(entry.product_id, entry.product_name);
    }

    public static UserChoice fromRecommender(RecommenderProductEntry entry) {
        return new UserChoice(entry.product_id, entry.product_name);
    }
}
