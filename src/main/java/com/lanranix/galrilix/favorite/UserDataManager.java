package com.lanranix.galrilix.favorite;

/**
 * The favourites keeper under the name SuccessWithSignInActivity imports: the same class as
 * BadgeCounter, which MainApplication.getUserDataManager() hands out.
 */
public class UserDataManager extends BadgeCounter {
}
