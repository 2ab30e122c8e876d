package com.galrilix.base;

import android.app.Activity;

/**
 * What a presenter may ask of its view: navigation and the hosting Activity.
 */
public interface BaseContract$View {
    BaseFragment.FragmentNavigation getNavigation();
    Activity getActivity();
}
