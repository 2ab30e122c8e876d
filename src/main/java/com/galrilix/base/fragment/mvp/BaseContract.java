/*
 * Presenter contract like com.galrilix.base's, but its view uses the fragment package's
 * FragmentNavigation and can also show a confirmation message.
 */
package com.galrilix.base.fragment.mvp;

import android.app.Activity;
import com.galrilix.base.fragment.FragmentNavigation;

public interface BaseContract {

interface Presenter<V extends View> {
    void attachView(V view);

    void detachView();

    void subscribe();

    void unsubscribe();
}

interface View {
    Activity getActivity();

    FragmentNavigation getFragmentNavigation();

    void showConfirmMessage(String message);
}
}
