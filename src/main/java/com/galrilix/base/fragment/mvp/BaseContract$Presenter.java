package com.galrilix.base.fragment.mvp;

/**
 * Presenter tied to view type V, with paired attach/detach and subscribe/unsubscribe hooks.
 */
public interface BaseContract$Presenter<V extends BaseContract$View> {
    void attachView(V view);

    void detachView();

    void subscribe();

    void unsubscribe();
}
