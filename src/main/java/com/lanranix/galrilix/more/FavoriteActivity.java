package com.lanranix.galrilix.more;

/** The older home's favourites screen: the same list as {@link NewFavoriteActivity}. */
public class FavoriteActivity extends NewFavoriteActivity {
}
