package com.galrilix.home.adapter

/** Vertical spacing for store and coupon lists (see VerticalSpacesItemDecoration). */
class VerticalSpacesStoreItemDecoration(topSpace: Int, bottomSpace: Int, itemSpace: Int) :
    VerticalSpacesItemDecoration(topSpace, bottomSpace, itemSpace)
