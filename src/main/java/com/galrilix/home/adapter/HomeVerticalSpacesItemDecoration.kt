package com.galrilix.home.adapter

/** The home list's vertical spacing (see VerticalSpacesItemDecoration). */
class HomeVerticalSpacesItemDecoration(topSpace: Int, bottomSpace: Int, itemSpace: Int) :
    VerticalSpacesItemDecoration(topSpace, bottomSpace, itemSpace)
