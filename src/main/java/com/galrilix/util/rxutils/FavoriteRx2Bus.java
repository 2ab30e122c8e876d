/*
 * Keeps a process-wide publish channel for favorite add/remove events. Code that changes a
 * favorite builds a FavoriteParam and passes it to postFavorite, and listeners subscribe through
 * observeFavorites on the same instance obtained from getInstance. Because the channel is a
 * PublishSubject, a listener only receives events posted after it subscribed.
 */
package com.galrilix.util.rxutils;

import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class FavoriteRx2Bus {
    /**
     * Set lazily on the first getInstance call and reused afterwards.
     */
    public static FavoriteRx2Bus instance;

    /**
     * Instances built directly with the public constructor get their own subject, so their events
     * never reach getInstance subscribers.
     */
    public PublishSubject<FavoriteParam> subject;

    public final String tag = FavoriteRx2Bus.class.getSimpleName();

    public FavoriteRx2Bus() {
        subject = PublishSubject.create();
    }

    public static FavoriteRx2Bus getInstance() {
        if (instance == null)
            instance = new FavoriteRx2Bus();
        return instance;
    }

    public void postFavorite(FavoriteParam event) {
        KLog.d(tag, "setFavorite");
        // Delivered synchronously on the caller's thread to every current subscriber.
        subject.onNext(event);
    }

    public Observable<FavoriteParam> observeFavorites() {
        return subject;
    }

    /**
     * Event payload: isAdd true means the item was added to favorites, false means removed.
     */
    public static class FavoriteParam {
        public int    groupID;
        public int    productID;
        public int    mbranchID;
        public int    hotelID;
        public boolean isAdd;

        public FavoriteParam(int groupID, int productID, int mbranchID, int hotelID, boolean isAdd) {
            this.groupID = groupID;
            this.productID = productID;
            this.mbranchID = mbranchID;
            this.hotelID = hotelID;
            this.isAdd = isAdd;
        }

        public int getProductID() {
            return productID;
        }

        public boolean isAdd() {
            return isAdd;
        }

        @Override
        public String toString() {
            return "FavoriteParam{" +
                   "groupID=" + groupID +
                   ", productID=" + productID +
                   ", mbranchID=" + mbranchID +
                   ", hotelID=" + hotelID +
                   ", isAdd=" + isAdd +
                   '}';
        }
    }
}
