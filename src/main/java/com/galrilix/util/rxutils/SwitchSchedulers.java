/*
 * Supplies reusable transformers that make Observable, Flowable and Single chains do their
 * upstream work on the IO scheduler and deliver results on the Android main thread. Each typed
 * transformer method returns a lambda that delegates to its matching raw-typed apply helper, so
 * callers write compose(SwitchSchedulers.observableTransformer()) and similar.
 */
package com.galrilix.util.rxutils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 用來切換Observable的subscribeThread與Main thread
 */
public class SwitchSchedulers {

    /**
     * Generic wrapper so compose() keeps the element type T even though applyObservable is
     * raw-typed.
     */
    public static <T> ObservableTransformer<T, T> observableTransformer() {
        return observable -> applyObservable(observable);
    }

    /**
     * Each apply helper passes Schedulers.io() first and the main-thread scheduler second. Keep
     * that order the same in all three.
     */
    public static ObservableSource applyObservable(Observable observable) {
        // subscribeOn moves subscription and upstream emission onto IO threads; observeOn then
        // hands every downstream signal to the main thread, where UI updates are allowed.
        return observable.subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Flowable counterpart of observableTransformer, keeping backpressure semantics of the source.
     */
    public static <T> FlowableTransformer<T, T> flowableTransformer() {
        return flowable -> applyFlowable(flowable);
    }

    public static Publisher applyFlowable(Flowable flowable) {
        return flowable.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A Single emits one success or one error, and either signal lands on the main thread.
     */
    public static SingleSource applySingle(Single single) {
        return single.subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Used with Single.compose to apply applySingle while preserving the type T.
     */
    public static <T> SingleTransformer<T, T> singleTransformer() {
        return single -> applySingle(single);
    }
}
