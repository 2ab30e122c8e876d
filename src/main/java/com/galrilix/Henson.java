/*
 * Builds navigation intents in two steps: with(context) wraps a Context in a WithContextSetState,
 * and each goto method on that holder returns a new IntentBuilder for one screen, built from the
 * held context. Callers must call with() first and then one goto method on the result. The holder
 * keeps no state beyond that context.
 */
package com.galrilix;

import android.content.Context;

import com.galrilix.categorylist.RsStoreCategoryFragment$$IntentBuilder;
import com.galrilix.map.OneAppMapFragment$$IntentBuilder;
import com.galrilix.order.checkout.OrderPaymentFragment$$IntentBuilder;
import com.galrilix.storedetail.StoreDetailFragment$$IntentBuilder;
import com.galrilix.storedetail.tab.comment.StoreCommentsFragment$$IntentBuilder;
import com.galrilix.view.slide_photo.PhotoViewerFragmentActivity$$IntentBuilder;

public class Henson {
    /**
     * The private constructor leaves only the static with() entry point, so Henson itself is never
     * instantiated.
     */
    private Henson() {
    }

    public static WithContextSetState with(Context context) {
        return new WithContextSetState(context);
    }

    public static class WithContextSetState {
        /**
         * This field is public and mutable, and each goto method reads it when called, so
         * reassigning it changes the Context given to builders created after that.
         */
        public Context context;

        /**
         * Being private, this constructor can be reached only through Henson.with().
         */
        private WithContextSetState(Context context) {
            this.context = context;
        }

        public OneAppMapFragment$$IntentBuilder gotoOneAppMapFragment() {
            return new OneAppMapFragment$$IntentBuilder(this.context);
        }

        public OrderPaymentFragment$$IntentBuilder gotoOrderPaymentFragment() {
            return new OrderPaymentFragment$$IntentBuilder(this.context);
        }

        public RsStoreCategoryFragment$$IntentBuilder gotoRsStoreCategoryFragment() {
            return new RsStoreCategoryFragment$$IntentBuilder(this.context);
        }

        public StoreCommentsFragment$$IntentBuilder gotoStoreCommentsFragment() {
            return new StoreCommentsFragment$$IntentBuilder(this.context);
        }

        public StoreDetailFragment$$IntentBuilder gotoStoreDetailFragment() {
            return new StoreDetailFragment$$IntentBuilder(this.context);
        }

        public PhotoViewerFragmentActivity$$IntentBuilder gotoPhotoViewerFragmentActivity() {
            return new PhotoViewerFragmentActivity$$IntentBuilder(this.context);
        }
    }
}
