/*
 * Pairs a presenter, bound by attachView and detachView, with a view that supplies its activity
 * and navigation.
 */
package com.galrilix.base;

import android.app.Activity;

public interface BaseContract {

interface Presenter<V extends View> {
    void attachView(V view);
    void detachView();
    void subscribe();
    void unsubscribe();
}

interface View {
    BaseFragment.FragmentNavigation getNavigation();
    Activity getActivity();
}
}
