package com.galrilix.base;

/**
 * Presenter bound to one view type V. attachView and detachView follow that view's lifetime.
 */
public interface BaseContract$Presenter<V extends BaseContract$View> {
    void attachView(V view);
    void detachView();
    void subscribe();
    void unsubscribe();
}
