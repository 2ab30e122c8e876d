/*
 * Declares how callers hand a Uri to a handler, either directly or as a Flowable of Boolean, and
 * how they observe the emitted URL strings and boolean results.
 */
package com.galrilix.interactor;

import android.content.Context;
import android.net.Uri;

import com.galrilix.base.fragment.FragmentNavigation;
import com.galrilix.tracking.Tracking;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface ActionInteractor {

    Observable<String> observeUrls();

    Observable<Boolean> observeResult();

    void handleUri(Context context, Uri uri, FragmentNavigation navigation, Tracking.Builder builder);

    /**
     * This overload is for callers without tracking; it passes a null Tracking.Builder, so
     * implementations must accept null there.
     */
    default void handleUri(Context context, Uri uri, FragmentNavigation navigation) {
        handleUri(context, uri, navigation, null);
    }

    Flowable<Boolean> handleUriAsync(Context context, Uri uri, FragmentNavigation navigation, Tracking.Builder builder);

    void handleRelay(Context context, Uri relayUri, FragmentNavigation navigation);
}
