package com.galrilix.base.fragment.mvp;

import android.app.Activity;

import com.galrilix.base.fragment.FragmentNavigation;

/**
 * What a presenter may ask of its view: activity, navigation and messages.
 */
public interface BaseContract$View {
    Activity getActivity();

    FragmentNavigation getFragmentNavigation();

    void showMessage2(String message);
}
